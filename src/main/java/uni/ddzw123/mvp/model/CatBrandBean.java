/*
 * Wraps a category's list of sub entries, each with an id, a name and a picture. The outer bean
 * only holds the list.
 */
package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * 分类下的子分类（品牌）
 */
public class CatBrandBean {
    /**
     * Null until set, so readers must handle a missing list as well as an empty one.
     */
    private List<SubcategoriesBean> subcategories;

    public List<SubcategoriesBean> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<SubcategoriesBean> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * Static nested, so it can be created without an outer CatBrandBean instance.
     */
    public static class SubcategoriesBean {
        /**
         * -1 until the server fills it; an entry with -1 ignores taps.
         */
        private int id = -1;
        private String name;
        private String picture;

        /**
         * Returns -1 for an entry whose id was never set; callers compare against it before
         * acting.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
