/*
 * Holds one font-scale preset: the title shown in the list, the scale as a float, and whether it
 * is the selected preset. The no-argument constructor leaves title null, size 0 and the flag
 * false.
 */
package core.obj;

/**
 * One font-scale preset: its title, its scale and whether it is the selected one.
 */
public class ItemFont {
    private String title;
    private float size;
    /**
     * Public as well as reachable through isSelect and setSelect, so code can read or set it
     * directly.
     */
    public boolean isSelect;

    public ItemFont() {
    }

    public ItemFont(String title, float size, boolean isSelect) {
        this.title = title;
        this.size = size;
        this.isSelect = isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
