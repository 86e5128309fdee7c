/*
 * Nests three levels: the bean holds ColumnLeadersBean entries, and each entry pairs one
 * LeaderBean, which carries only a title name, with its list of BlockBean page sections. No class
 * here sets its own fields, so any list may be null and any long defaults to 0.
 */
package com.norrenia.cms.entity;

import java.util.List;

import java.io.Serializable;

/**
 * 党建栏目详情：各位领导及其页面区块(type 决定区块的页面，target_id 为其数据 id)。
 */
public class PartyColumnDetailsBean implements Serializable {

    private List<ColumnLeadersBean> column_leaders;
    public List<ColumnLeadersBean> getColumn_leaders() {
        return column_leaders;
    }

    public static class ColumnLeadersBean implements Serializable {

        private LeaderBean leader;
        public LeaderBean getLeader() {
            return leader;
        }

        private List<BlockBean> blocks;
        public List<BlockBean> getBlocks() {
            return blocks;
        }

        public static class LeaderBean implements Serializable {

            private String title_name;
            public String getTitle_name() {
                return title_name;
            }
        }

        public static class BlockBean implements Serializable {

            private String type;
            public String getType() {
                return type;
            }

            private String display_name;
            public String getDisplay_name() {
                return display_name;
            }

            /**
             * Being a primitive long, a missing target id reads as 0 rather than null, so 0 cannot
             * be told apart from an absent value.
             */
            private long target_id;
            public long getTarget_id() {
                return target_id;
            }
        }
    }
}
