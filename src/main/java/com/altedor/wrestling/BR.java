/*
 * Integer ids for the data binding variables, 0 to 7; DataBinderMapperImpl turns each one back
 * into its name.
 */
package com.altedor.wrestling;

public class BR {
    public static final int _all = 0;
    public static final int article = 1;
    public static final int comment = 2;
    public static final int firstListItem = 3;
    public static final int fullImageItem = 4;
    public static final int postListItem = 5;
    public static final int reply = 6;
    public static final int topicListItem = 7;
}
