/*
 * Static, non-final paging defaults: first page 1 and page size 10.
 */
package com.dj.dingjunmall.util;

public class PageUtil {
    public static int FISRT_PAGE = 1;
    public static int DEFAULT_PAGE_SIZE = 10;
}
