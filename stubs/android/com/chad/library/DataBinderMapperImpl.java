// Stand-in for the mapper the data-binding generator makes for BaseRecyclerViewAdapterHelper
// (com.chad.library) when an app is built; the library has no bound layouts, so it maps nothing,
// like the base adapters' mapper.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
