/*
 * Parses JSON whose vipMap object carries two entries under the keys MK and YK, each read into a
 * bean with the same three fields, par, money and entityID. Every class here implements
 * Serializable, so a whole VipInfoBean can go through Java serialization; a field added with a
 * non-Serializable type would make that throw NotSerializableException. Each objectFromData parses
 * its own level alone with a new Gson.
 */
package com.misarex.younixiaoyuan.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class VipInfoBean implements Serializable{
    private VipMapBean vipMap;

    public static VipInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, VipInfoBean.class);
    }

    public VipMapBean getVipMap() {
        return vipMap;
    }

    public void setVipMap(VipMapBean vipMap) {
        this.vipMap = vipMap;
    }

    public static class VipMapBean implements Serializable{
        /**
         * These capitalised field names are the exact JSON keys Gson matches; renaming them to
         * lower case would leave both null.
         */
        private MKBean MK;
        private YKBean YK;

        public static VipMapBean objectFromData(String str) {

            return new Gson().fromJson(str, VipMapBean.class);
        }

        public YKBean getYK() {
            return YK;
        }

        public void setYK(YKBean YK) {
            this.YK = YK;
        }

        public MKBean getMK() {
            return MK;
        }

        public void setMK(MKBean MK) {
            this.MK = MK;
        }

        public static class MKBean implements Serializable{
            private String par;
            /**
             * A String, so Gson accepts a quoted value or a bare number here and keeps its text;
             * callers converting it must handle parse errors themselves.
             */
            private String money;
            private int entityID;

            public static MKBean objectFromData(String str) {

                return new Gson().fromJson(str, MKBean.class);
            }

            public String getPar() {
                return par;
            }

            public void setPar(String par) {
                this.par = par;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getEntityID() {
                return entityID;
            }

            public void setEntityID(int entityID) {
                this.entityID = entityID;
            }
        }

        /**
         * Same fields as MKBean but a separate type, so code written for one cannot take the other
         * without converting.
         */
        public static class YKBean implements Serializable{
            private String par;
            private String money;
            private int entityID;

            public static YKBean objectFromData(String str) {

                return new Gson().fromJson(str, YKBean.class);
            }

            public String getPar() {
                return par;
            }

            public void setPar(String par) {
                this.par = par;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getEntityID() {
                return entityID;
            }

            public void setEntityID(int entityID) {
                this.entityID = entityID;
            }
        }
    }
}
