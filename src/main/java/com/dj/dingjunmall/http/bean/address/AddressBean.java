/*
 * One node of a region hierarchy: each node keeps its own id and name and a link to the enclosing
 * region, and the picker library displays it by name through IPickerViewData.
 */
package com.dj.dingjunmall.http.bean.address;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class AddressBean implements Serializable, IPickerViewData {
    private String id;
    private String name;
    /**
     * Following getParent upward walks the chain of enclosing regions.
     */
    private AddressBean parent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AddressBean getParent() {
        return parent;
    }

    public void setParent(AddressBean parent) {
        this.parent = parent;
    }

    /**
     * The picker shows the region name.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
