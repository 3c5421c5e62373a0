/*
 * Mirrors only the nested path of a player config that leads to one stream URL. Gson skips every
 * other key and leaves a missing level null, so a caller walking getFiles().getHls()… must check
 * each step.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * The request part of a video's player config: files.hls.cdns.akfire_interconnect_quic.url is the
 * stream address.
 */
public class Request {

    private Files files;

    public Files getFiles() {
        return files;
    }

    public static class Files {
        private Hls hls;

        public Hls getHls() {
            return hls;
        }
    }

    public static class Hls {
        private Cdns cdns;

        public Cdns getCdns() {
            return cdns;
        }
    }

    public static class Cdns {
        /**
         * The JSON key differs from the Java name, so the annotation maps it.
         */
        @SerializedName("akfire_interconnect_quic")
        private Cdn akfireInterconnectQuic;

        public Cdn getAkfireInterconnectQuic() {
            return akfireInterconnectQuic;
        }
    }

    public static class Cdn {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
