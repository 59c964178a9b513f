/*
 * Holds the fixed project name constant and a static getter that returns it unchanged.
 */
package com.brivivia.sdk.common.statistic.thinking;

/**
 * 项目信息
 */
public class ProjectInfo {

    public static final String PROJECT_NAME = "brivivia_sdk";

    /**
     * 项目名称
     */
    public static String getProjectName() {
        return PROJECT_NAME;
    }
}
