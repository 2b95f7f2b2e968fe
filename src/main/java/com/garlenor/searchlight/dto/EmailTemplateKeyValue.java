/*
 * Pairs a string key with an integer position; the pair is Java-serializable and sorts ascending
 * by that position.
 */
package com.garlenor.searchlight.dto;

import java.io.Serializable;

public class EmailTemplateKeyValue implements Serializable, Comparable<EmailTemplateKeyValue> {

    String mKey;

    int order;

    public EmailTemplateKeyValue(String mKey, int order) {
        this.mKey = mKey;
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public String getmKey() {
        return mKey;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    /**
     * The subtraction gives the sign: order 1 against order 4 yields -3, so the pair with the
     * lower order sorts first.
     */
    @Override
    public int compareTo(EmailTemplateKeyValue o) {
        int compareOrder = o.getOrder();
        return this.order- compareOrder;
    }
}
