/*
 * Models a message list reply: a text code and message, plus entries with a title, thumbnail,
 * video link and creation time. NoticBean reuses this entry type.
 */
package com.pelnevex.league.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMsg {
    private String code;
    private String msg;
    private List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Serializable with no declared serialVersionUID, so changing the fields alters the derived
     * ID.
     */
    public static class ResultBean implements Serializable {
        private String title;
        private String thumb;
        private String video_url;
        private String createtime;
        /**
         * is_show is an int, so an absent value reads as 0.
         */
        private int is_show;

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getIs_show() {
            return is_show;
        }
    }
}
