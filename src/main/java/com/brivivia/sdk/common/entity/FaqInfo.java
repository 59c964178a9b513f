/*
 * Gson model of one FAQ entry with its id, question and answer text, all public and read through
 * getters.
 */
package com.brivivia.sdk.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 常见问题
 */
public class FaqInfo {

    /** 问题Id */
    @SerializedName("id")
    public String id;

    /** 问题 */
    @SerializedName("question")
    public String question;

    /** 解答 */
    @SerializedName("answer")
    public String answer;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
