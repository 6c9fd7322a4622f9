/*
 * Response wrapper for a single shop. Status and message sit beside a data payload holding the
 * shop's profile, certification, location, settlement and rating fields. Only the nested StoreInfo
 * is Serializable, so it can go through Java serialization while the wrapper cannot.
 */
package com.mireza.app.model;

import java.io.Serializable;

public class  StoreInfoRspEntity {
    public String status;
    public String message;
    public StoreInfo data;

    /**
     * All fields are Strings, including counts, ratings and flags such as isOpen and ifCollect, so
     * any numeric or boolean use needs parsing by the caller.
     */
    public static class StoreInfo implements Serializable {
      public String shopId;
      public String shopLevel;
      public String shopName;
      public String shopImg;
      public String shopSummary;
      public String isOpen;
      public String shopCertId;
      public String companyName;
      public String dutyParagraph;
      public String goodsAcceptLiscense;
      public String ownerName;
      public String openName;
      public String businessLiscense;
      public String idCardNumber;
      public String discoveryLead;
      public String adminId;
      public String regionName;
      public String createDate;
      public String createDateStr;
      public String checkStatus;
      public String settleMentCycle;
      public String disabled;
      public String disabledName;
      public String settleMentCycleName;
      public String idCardPhotoBack;
      public String idCardPhotoPer;
      public String shopMemo;
      public String shopImgSource;
      public String imgSource;
      public String idCardPhotoFront;
      /**
       * Location is held twice, once as province, city and region codes and once as display names.
       */
      public String provinceCode;
      public String cityCode;
      public String regionCode;
      public String provinceName;
      public String cityName;
      public String address;
      public String accountType;
      public String checkMemo;
      public String productCount;
      public String collectCount;
      public String ifCollect;
      public String postRating;
      public String serverRating;
      public String productRating;
      public String lastSettleDay;
    }

}
