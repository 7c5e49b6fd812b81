/*
 * Keeps the category ids as named constants and builds three ordered lists of maps. Each map pairs
 * a Bengali display name under "category_name" with an id under "category_id". The constructor
 * fills the main, sports and regional lists once, and the getters return them. getHomeCategories
 * returns a fresh list holding the first thirteen entries of the main list, so list order is both
 * display order and what decides which categories are home ones.
 */
package com.elleno.than.newsofbangla.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Categories {

    /**
     * These are category ids, not list positions. The values skip numbers (49, 50 and 55 to 57
     * have no constant), so neither arithmetic nor indexing maps one id to another.
     */
    public static final int Others = 1;
    public static final int EntireBangla = 43;
    public static final int International = 44;
    public static final int LifeStyle = 45;
    public static final int Entertainment = 46;
    public static final int National = 47;
    public static final int Politics = 48;
    public static final int Health = 51;
    public static final int ScienceAndTechnology = 52;
    public static final int Religion = 53;
    public static final int Sports = 54;
    public static final int Popular = 58;
    public static final int Education = 59;
    public static final int SpecialReport = 62;
    public static final int Exclusive = 63;
    public static final int LeadNews = 64;
    public static final int Dhaka = 65;
    public static final int Chittagong = 67;
    public static final int Khulna = 68;
    public static final int Mymensingh = 69;
    public static final int Barisal = 70;
    public static final int Rangpur = 71;
    public static final int Rajshahi = 72;
    public static final int Sylhet = 73;
    public static final int Cricket = 74;
    public static final int Football = 75;
    public static final int IPL = 76;
    public static final int BPL = 77;
    public static final int ChampionTrophy = 78;
    public static final int Emigration = 79;
    public static final int Horoscope = 80;
    public static final int MassMedia = 81;
    public static final int Law = 82;
    public static final int WomenAndChildren = 83;
    public static final int Feature = 84;
    public static final int Economics = 85;
    public static final int CrimeScene = 86;
    public static final int Jobs = 87;
    public static final int Literature = 88;
    public static final int OpenOption = 89;
    public static final int Recipe = 90;
    public static final int PhotoGallery = 91;
    public static final int ReaderPrefer = 92;
    public static final int Advertisement = 93;

    /**
     * Main list in display order; indexes 0 to 12 are the home categories, and 13 to 23 appear
     * only through getAllCategories.
     */
    private List<Map<String, Object>> mCategories = new ArrayList<>();
    /**
     * Separate list of the sports ids; the Sports id itself sits at index 3 of the main list, not
     * here.
     */
    private List<Map<String, Object>> mSportsCategories = new ArrayList<>();
    /**
     * Separate list of the regional ids; EntireBangla itself is index 10 of the main list.
     */
    private List<Map<String, Object>> mEntireBanglaCategories = new ArrayList<>();


    public Categories() {

        // The trailing number on each line records that entry's index, which getHomeCategories
        // depends on.
        mCategories.clear();
        mCategories.add(addCategory("জাতীয়", National)); // 0
        mCategories.add(addCategory("আন্তর্জাতিক", International)); // 1
        mCategories.add(addCategory("রাজনীতি", Politics)); // 2
        mCategories.add(addCategory("খেলাধুলা", Sports)); // 3
        mCategories.add(addCategory("বিনোদন", Entertainment)); // 4
        mCategories.add(addCategory("লাইফস্টাইল", LifeStyle)); // 5
        mCategories.add(addCategory("ধর্ম", Religion)); // 6
        mCategories.add(addCategory("স্বাস্থ্য", Health)); // 7
        mCategories.add(addCategory("তথ্য ও প্রযুক্তি", ScienceAndTechnology)); // 8
        mCategories.add(addCategory("অর্থনীতি", Economics)); // 9
        mCategories.add(addCategory("সমগ্র বাংলা", EntireBangla)); // 10
        mCategories.add(addCategory("প্রবাস", Emigration)); // 11
        // Index 12 is the last home category, so inserting or moving an entry above here changes
        // what getHomeCategories returns.
        mCategories.add(addCategory("অন্যান্য", Others)); // 12
        mCategories.add(addCategory("অপরাধ ও দুর্নীতি", CrimeScene)); // 13
        mCategories.add(addCategory("লিড নিউজ", LeadNews)); // 14
        mCategories.add(addCategory("গণমাধ্যম", MassMedia)); // 15
        mCategories.add(addCategory("শিল্প-সাহিত্য", Literature)); // 16
        mCategories.add(addCategory("নারী ও শিশু", WomenAndChildren)); // 17
        // The name is written as Unicode escapes, which Java turns into characters at compile
        // time, so this map holds the same kind of string as its neighbours.
        mCategories.add(addCategory("\u098f\u0995\u09cd\u09b8\u0995\u09cd\u09b2\u09c1\u09b8\u09bf\u09ad", Exclusive)); // 18
        mCategories.add(addCategory("বিশেষ প্রতিবেদন", SpecialReport)); // 19
        mCategories.add(addCategory("শিক্ষা", Education)); // 20
        mCategories.add(addCategory("রাশিফল", Horoscope)); // 21
        mCategories.add(addCategory("ফিচার", Feature)); // 22
        mCategories.add(addCategory("বিজ্ঞাপন", Advertisement)); // 23


        mSportsCategories.clear();
        mSportsCategories.add(addCategory("ফুটবল", Football)); // 0
        mSportsCategories.add(addCategory("ক্রিকেট", Cricket)); // 1
        mSportsCategories.add(addCategory("আইপিএল", IPL)); // 2
        mSportsCategories.add(addCategory("বিপিএল", BPL)); // 3
        mSportsCategories.add(addCategory("চ্যাম্পিয়নস ট্রফি", ChampionTrophy)); // 4


        mEntireBanglaCategories.clear();
        mEntireBanglaCategories.add(addCategory("ঢাকা", Dhaka)); // 0
        mEntireBanglaCategories.add(addCategory("বরিশাল", Barisal)); // 1
        mEntireBanglaCategories.add(addCategory("চট্টগ্রাম", Chittagong)); // 2
        mEntireBanglaCategories.add(addCategory("রাজশাহী", Rajshahi)); // 3
        mEntireBanglaCategories.add(addCategory("খুলনা", Khulna)); // 4
        mEntireBanglaCategories.add(addCategory("রংপুর", Rangpur)); // 5
        mEntireBanglaCategories.add(addCategory("সিলেট", Sylhet)); // 6
        mEntireBanglaCategories.add(addCategory("ময়মনসিংহ", Mymensingh)); // 7

    }

    /**
     * Builds a new two-entry map and leaves adding it to the caller. The int is boxed to Integer
     * under Object, so readers must cast it back to Integer, and a cast to String fails.
     */
    private Map<String, Object> addCategory(String category_name, int category_id) {

        Map<String, Object> category = new HashMap<>();
        category.put("category_name", category_name);
        category.put("category_id", category_id);
        return category;
    }

    public List<Map<String, Object>> getHomeCategories() {

        // A new list on each call, so callers may change it without touching mCategories, though
        // the maps inside are shared.
        List<Map<String, Object>> getHomeCategories = new ArrayList<>();
        getHomeCategories.clear();

        // The bound is inclusive, so indexes 0 to 12 give 13 entries, from National to Others.
        // mCategories must hold at least 13 entries, or get throws IndexOutOfBoundsException.
        for (int i = 0; i <= 12; i++) {
            getHomeCategories.add(mCategories.get(i));
        }

        return getHomeCategories;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes entries changes what
     * getHomeCategories returns later.
     */
    public List<Map<String, Object>> getAllCategories() {
        return mCategories;
    }

    /**
     * Returns the internal list, shared with callers in the same way as getAllCategories.
     */
    public List<Map<String, Object>> getSportsCategories() {
        return mSportsCategories;
    }

    public List<Map<String, Object>> getEntireBanglaCategories() {
        return mEntireBanglaCategories;
    }

}
