/*
 * Lets subclasses list their own field names by reflection, each optionally prefixed with a base
 * name and a dot.
 */
package com.solvafen.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SearchableDataObject {
    public SearchableDataObject() {}

    public List<String> getFieldNames() {
        return getFieldNames(null);
    }

    public List<String> getFieldNames(String baseName) {
        ArrayList<String> list = new ArrayList<>();
        // getDeclaredFields covers only fields declared on the runtime class, not inherited ones;
        // for example, base name user and field id give user.id.
        for(Field field : this.getClass().getDeclaredFields()) {
            list.add((baseName != null ? baseName + "." : "") + field.getName());
        }
        return list;
    }
}
