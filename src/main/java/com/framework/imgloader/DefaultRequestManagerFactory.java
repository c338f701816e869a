/*
 * Supplies the RequestManagerRetriever with request managers by building a RequestManagerImpl from
 * the given Glide instance, lifecycle, tree node and context. Each build call creates a new
 * instance.
 */
package com.framework.imgloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.framework.imgloader.api.init.RequestManagerImpl;
import com.framework.imgloader.manager.Lifecycle;
import com.framework.imgloader.manager.RequestManagerRetriever;
import com.framework.imgloader.manager.RequestManagerTreeNode;

final class DefaultRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        return new RequestManagerImpl(glide, lifecycle, requestManagerTreeNode, context);
    }
}
