/*
 * Reuses the Eval type that SmallVideoEvalsRspEntity defines as its data, with message and status
 * text.
 */
package com.mireza.app.model;

public class EvalVideoRspEntity {

    /**
     * message : request success
     * status : 200
     */

    public SmallVideoEvalsRspEntity.Eval data;
    public String message;
    public String status;
}
