/*
 * Holds the trending-content card of the dashboard: a list of DashboardTrendingSubObject articles
 * filled by Gson, plus the inherited order and progress flag. The progress flag is exposed as
 * isShowProgress and setShowProgress.
 */
package com.garlenor.searchlight.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashBoardTrendingContent extends DashBoardBaseObject implements DashBoardSequence {
    /**
     * Null, not empty, when the JSON lacks articleList.
     */
    @SerializedName("articleList")
    private List<DashboardTrendingSubObject> articleList = null;

    public List<DashboardTrendingSubObject> getArticleList() {
        return articleList;
    }

    public float getOrder() {
        return order;
    }

    @Override
    public float getSequenceNo() {
        return order;
    }

    public boolean isShowProgress() {
        return isProgress;
    }

    public void setArticleList(List<DashboardTrendingSubObject> articleList) {
        this.articleList = articleList;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setShowProgress(boolean progress) {
        isProgress = progress;
    }
}
