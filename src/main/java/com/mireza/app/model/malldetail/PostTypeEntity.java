/*
 * Answer to the delivery-type query for a product: the envelope status and message and the type.
 */
package com.mireza.app.model.malldetail;

public class PostTypeEntity {
    public String status;
    public String message;
    public PostTypeInfo data;

    public static class PostTypeInfo {
        public String type;
    }
}
