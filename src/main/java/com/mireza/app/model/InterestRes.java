/*
 * Wraps a list of InterestItem. The list is null until assigned, so check it before iterating.
 */
package com.mireza.app.model;

import java.util.List;

public class InterestRes {

    public List<InterestItem> list;

}
