package io.cxc.user.entity;

/**
 * One entry of a takeout shop's category menu: the category name and its id. Two sections are
 * equal when both name and id are equal, so a menu can be built without duplicates.
 */
public class MenuTagSection {

    private final String menuTag;
    private final int seleteId;
    /** Whether the row is the highlighted one; read directly by the menu adapter. */
    public boolean isSelected;

    public MenuTagSection(String menuTag, int seleteId) {
        this.menuTag = menuTag;
        this.seleteId = seleteId;
    }

    public String getMenuTag() {
        return menuTag;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MenuTagSection)) {
            return false;
        }
        MenuTagSection other = (MenuTagSection) o;
        return seleteId == other.seleteId
                && (menuTag == null ? other.menuTag == null : menuTag.equals(other.menuTag));
    }

    @Override
    public int hashCode() {
        return 31 * (menuTag == null ? 0 : menuTag.hashCode()) + seleteId;
    }
}
