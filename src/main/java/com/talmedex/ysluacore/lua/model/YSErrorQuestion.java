/*
 * Holds one troubleshooting question: its id, type, number, text, a resolution title and detail,
 * and the answer options offered for it. Each nested YSErrorAnswer has its own id, content and a
 * nextId. The shown code never follows nextId, so the readers of these objects decide what it
 * links to. Unlike most model classes here, neither class implements Serializable.
 */
package com.talmedex.ysluacore.lua.model;

import java.util.ArrayList;
import java.util.List;

public class YSErrorQuestion {
    public int id = 0;

    public int type = 0;

    public String number = "";

    /**
     * Prints every field except priority. Answers are printed through List.toString, and each
     * YSErrorAnswer appears in the default Object form because the nested class does not override
     * toString.
     */
    @Override
    public String toString() {
        return "YSErrorQuestion{" +
                "id=" + id +
                ", type=" + type +
                ", number='" + number + '\'' +
                ", question='" + question + '\'' +
                ", answers=" + answers +
                ", resolve_title='" + resolve_title + '\'' +
                ", resolve_detail='" + resolve_detail + '\'' +
                '}';
    }

    public String question = "";

    /**
     * Starts empty, and no constructor fills it, so callers add answers after construction.
     */
    public List<YSErrorAnswer> answers = new ArrayList<YSErrorAnswer>();

    public String priority = "";

    public String resolve_title = "";

    public String resolve_detail = "";

    public YSErrorQuestion () {

    }

    /**
     * Sets every field except answers and priority, which keep their defaults of an empty list and
     * an empty string.
     */
    public YSErrorQuestion (int id, int type, String number, String question, String resolve_title, String resolve_detail) {
        this.id = id;
        this.type = type;
        this.number = number;
        this.question = question;
        this.resolve_title = resolve_title;
        this.resolve_detail = resolve_detail;
    }


    /**
     * 错误问题的一个回答选项
     */
    public static class YSErrorAnswer {
        public int id = 0;

        public String content = "";

        public int nextId = 0;

        public YSErrorAnswer() {

        }

        /**
         * Sets all three fields. The no-argument form leaves id and nextId at 0 and content empty.
         */
        public YSErrorAnswer(int id, String content, int nextId) {
            this.id = id;
            this.content = content;
            this.nextId = nextId;
        }
    }
}
