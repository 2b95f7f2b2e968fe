/*
 * Pairs a list of CategoryWithCounter entries with a list of Article entries. Both start as empty
 * ArrayLists, so the getters return non-null lists until a setter stores null.
 */
package com.garlenor.searchlight.dto;

import java.util.ArrayList;
import java.util.List;

public class MyArticles {
    private List<CategoryWithCounter> mAllCategory;
    private List<Article> mAllArticlesList;

    public MyArticles() {
        mAllCategory = new ArrayList<>();
        mAllArticlesList = new ArrayList<>();
    }

    public List<Article> getmAllArticlesList() {
        return mAllArticlesList;
    }

    public List<CategoryWithCounter> getmAllCategory() {
        return mAllCategory;
    }

    public void setmAllArticlesList(List<Article> mAllArticlesList) {
        this.mAllArticlesList = mAllArticlesList;
    }

    public void setmAllCategory(List<CategoryWithCounter> mAllCategory) {
        this.mAllCategory = mAllCategory;
    }
}
