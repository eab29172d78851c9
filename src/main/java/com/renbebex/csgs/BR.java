package com.renbebex.csgs;

/**
 * Ids of the bindable variables, as the bindings' setVariable and notifyPropertyChanged use them
 * (names as in DataBinderMapperImpl.BrNames).
 */
public class BR {
    public static final int _all = 0;

    public static final int click = 1;

    public static final int client = 2;

    public static final int commission = 3;

    public static final int isCommission = 4;

    public static final int reason = 5;

    public static final int viewModel = 6;

    public static final int wallet = 7;
}
