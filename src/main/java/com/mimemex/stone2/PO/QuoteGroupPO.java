package com.mimemex.stone2.PO;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a quote with its item groups; both are null until set.
 */
public class QuoteGroupPO implements Serializable {
    private List<QuoteItemGroupPO> groups;
    private QuotePO quote;

    /**
     * Accessor names use itemGroups, but the field, and so the JSON name Gson reads, is
     * "groups".
     */
    public List<QuoteItemGroupPO> getItemGroups() {
        return groups;
    }

    public void setItemGroups(List<QuoteItemGroupPO> groups) {
        this.groups = groups;
    }

    public QuotePO getQuote() {
        return quote;
    }

    public void setQuote(QuotePO quote) {
        this.quote = quote;
    }
}
