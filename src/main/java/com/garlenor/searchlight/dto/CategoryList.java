package com.garlenor.searchlight.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A named category and its articles, parcelable so it can travel in Android Bundles and Intents.
 */
public class CategoryList implements Parcelable {
    private String categoryName;
    /**
     * Starts null; a null list is written to and read back from a Parcel as null.
     */
    private List<Article> articleList = null;

    /**
     * Lets Android rebuild instances and arrays from a Parcel by calling the private Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CategoryList> CREATOR = new Parcelable.Creator<CategoryList>() {
        @Override
        public CategoryList createFromParcel(Parcel source) {
            return new CategoryList(source);
        }

        @Override
        public CategoryList[] newArray(int size) {
            return new CategoryList[size];
        }
    };

    public List<Article> getArticleList() {
        return articleList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setArticleList(List<Article> articleList) {
        this.articleList = articleList;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here, name then articles, must match the read order in the Parcel
     * constructor, or the fields will be read from the wrong positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeTypedList(this.articleList);
    }

    public CategoryList() {
    }

    private CategoryList(Parcel in) {
        this.categoryName = in.readString();
        // Requires Article to provide a CREATOR; a null list written with writeTypedList comes
        // back as null, not as an empty list.
        this.articleList = in.createTypedArrayList(Article.CREATOR);
    }
}
