/*
 * Maps four upper-case JSON keys onto camel-case fields through Jackson's JsonProperty and exposes
 * them with plain getters and setters. All four values are held as String, not boolean, so callers
 * receive the text as given.
 */
package com.pelvatix.tms.module.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ParamsRes {

    /**
     * TMS_TRANSACTION_TASK : true
     * TMS_ALLOW_SUPPLY : true
     * TMS_ALLOW_COLLECTION : true
     * TMS_UPLOAD_PHOTO : true
     */

    @JsonProperty("TMS_TRANSACTION_TASK")
    private String tmsTransactionTask;
    /**
     * Each annotation binds the exact key text. Renaming a Java field keeps the mapping, but
     * changing an annotation string changes which JSON key fills that field.
     */
    @JsonProperty("TMS_ALLOW_SUPPLY")
    private String tmsAllowSupply;
    @JsonProperty("TMS_ALLOW_COLLECTION")
    private String tmsAllowCollection;
    @JsonProperty("TMS_UPLOAD_PHOTO")
    private String tmsUploadPhoto;

    public String getTmsTransactionTask() {
        return tmsTransactionTask;
    }

    public void setTmsTransactionTask(String tmsTransactionTask) {
        this.tmsTransactionTask = tmsTransactionTask;
    }

    public String getTmsAllowSupply() {
        return tmsAllowSupply;
    }

    public void setTmsAllowSupply(String tmsAllowSupply) {
        this.tmsAllowSupply = tmsAllowSupply;
    }

    public String getTmsAllowCollection() {
        return tmsAllowCollection;
    }

    public void setTmsAllowCollection(String tmsAllowCollection) {
        this.tmsAllowCollection = tmsAllowCollection;
    }

    public String getTmsUploadPhoto() {
        return tmsUploadPhoto;
    }

    public void setTmsUploadPhoto(String tmsUploadPhoto) {
        this.tmsUploadPhoto = tmsUploadPhoto;
    }

}
