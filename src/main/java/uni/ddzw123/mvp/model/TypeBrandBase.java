package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * Wraps the top-level list of TypeBrand entries stored under data.
 */
public class TypeBrandBase {

    /**
     * 一级
     */
    private List<TypeBrand> data;

    public List<TypeBrand> getData() {
        return data;
    }

    public void setData(List<TypeBrand> data) {
        this.data = data;
    }
}
