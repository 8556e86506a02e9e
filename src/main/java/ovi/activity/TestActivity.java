/*
 * Subclass of OviActivity that adds nothing beyond the inherited startup logging.
 */
package ovi.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class TestActivity extends OviActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
