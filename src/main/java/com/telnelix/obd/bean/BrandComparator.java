/*
 * Orders CarBrandBean items by first letter, ignoring case, through a character-by-character
 * comparison.
 */
package com.telnelix.obd.bean;

import java.util.Comparator;

/**
 * 品牌排序
 */
public class BrandComparator implements Comparator<CarBrandBean>{  

    @Override  
    public int compare(CarBrandBean lhs, CarBrandBean rhs) {  
        // Lowercasing both sides makes "B" and "b" tie, and a null first letter throws
        // NullPointerException here.
        String str1 = lhs.getFirstLetter().toLowerCase();
        String str2 = rhs.getFirstLetter().toLowerCase();
        int index =compareEng(str1,str2);
        return index;
    }  
      
    // 比较两个英文字符串
    public int compareEng(String str1, String str2) {  
        int index = 0, i = 0;  
        int len_1 = str1.length();  
        int len_2 = str2.length();  
        int len = len_1 < len_2 ? len_1 : len_2;  
  
        // Returns the code difference at the first mismatch, so "a" against "c" gives -2. If one
        // string is a prefix of the other, the shorter sorts first, so "ab" against "a" gives 1,
        // and equal strings give 0.
        while (i < len) {  
            if (str1.charAt(i) != str2.charAt(i)) {  
                index = str1.charAt(i) - str2.charAt(i);  
                break;  
            }  
            i++;  
        }  
  
        if (len_1 != len_2 && index == 0) {  
            index = (len_1 < len_2) ? -1 : 1;  
        }  
        return index;  
    }   
}
