/*
 * Plain serializable holder for one network task: the domain, port, path, request body and string
 * parameters, each with a getter and setter.
 */
package com.branoro.msmartsdk.h5;

import java.io.Serializable;
import java.util.Map;

public class ModelNetTaskBean implements Serializable {


    public String domain;
    public String url;
    public String body;
    public int port;
    /**
     * The declared type is only Map. Serializing the bean succeeds only when the map object
     * assigned here is itself serializable.
     */
    public Map<String, String> params;

    public String getBody() {
        return body;
    }

    public String getDomain() {
        return domain;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getPort() {
        return port;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
