/*
 * Immutable entry with no setters, built either with a name and a drawable int or with only the
 * big flag.
 */
package io.cxc.user.bean;

public class NavigationBarBean {
    private boolean big;
    private String name;
    private int drawable;

    public NavigationBarBean(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * This form leaves name null and drawable 0, while the other constructor leaves big false.
     */
    public NavigationBarBean(boolean big) {
        this.big = big;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public boolean isBig() {
        return big;
    }
}
