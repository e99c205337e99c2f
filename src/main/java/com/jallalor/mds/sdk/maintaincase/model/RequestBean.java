/*
 * Turns a request object into a flat parameter map by reflection. toParam clears the same map on
 * each call and returns that map, not a copy. It puts method and guid first, then every field
 * declared on the runtime class, each as its toString value or as an empty string for null.
 */
package com.jallalor.mds.sdk.maintaincase.model;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class RequestBean {

    private Map<String, Object> param;

    private String method;

    private String guid;

    public RequestBean(String method) {
        this.method = method;
        this.param = new HashMap<>();
    }

    public RequestBean() {
        this.param = new HashMap<>();
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * getDeclaredFields lists only fields declared on the runtime class itself, not inherited
     * ones, which is why method and guid are put by hand. For example, a runtime class declaring
     * id = 5 and name = null yields method, guid, id "5" and name "". Unlike method and guid,
     * reflected values are always strings, never null.
     */
    public Map<String, Object> toParam() {
        System.out.println("class = " + this.getClass().getSimpleName());
        Field[] declaredFields = this.getClass().getDeclaredFields();
        Object value;
        this.param.clear();
        this.param.put("method", method);
        this.param.put("guid", guid);

        System.out.println("field method value = " + method);
        System.out.println("field guid value = " + guid);

        for (Field field :
                declaredFields) {
            System.out.println("field = " + field.getName());
            try {
                field.setAccessible(true);
                value = field.get(this);
                System.out.println("field value = " + (value == null ? "" : value.toString()));
                param.put(field.getName(), (value == null ? "" : value.toString()));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return this.param;
    }

}
