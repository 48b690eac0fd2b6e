package io.cxc.user.bean;

/**
 * A row of the personal page's list: its title and the screen it opens (none: nothing opens).
 */
public class BaseModuleItemBean {

    private String name;
    private Class<?> page;

    public BaseModuleItemBean(String name, Class<?> page) {
        this.name = name;
        this.page = page;
    }

    public String getName() {
        return name;
    }

    public Class<?> getPage() {
        return page;
    }
}
