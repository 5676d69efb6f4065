/*
 * Stand-in for the Baidu route search (a remote service, not rebuilt): the outcome code every
 * search result carries.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
