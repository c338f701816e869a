/*
 * A final request builder that adds no members and passes itself as the self type, so chained base
 * calls return RequestBuilder2.
 */
package com.framework.imgloader;

public final class RequestBuilder2<TranscodeType> extends BaseRequestBuilder<RequestBuilder2<TranscodeType>, TranscodeType> {
}
