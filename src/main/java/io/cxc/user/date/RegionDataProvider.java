/*
 * Loads region hierarchies (province, city, area) and a two-level industry hierarchy from JSON
 * asset files into bean lists. It also picks out the children of a named parent. Each load method
 * reads asset text through AssetReader, parses it as a top-level JSON array and maps each element
 * to a bean with Gson. The filter methods take a loaded list and a parent name and copy out the
 * children of each entry whose name matches when spaces are ignored. Typical chains are
 * loadCities, then filterCitys, then filterAreasOfCity, and loadIndustries, then filterTwoLevels,
 * then filterThereLevels. Parse errors are printed and never thrown.
 */
package io.cxc.user.date;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.cxc.user.entity.merchants.CodeNameBean;
import io.cxc.user.entity.merchants.NewCityBean;
import io.cxc.user.entity.merchants.NewIndustryBean;
import io.cxc.user.entity.merchants.TwoCityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionDataProvider {
    /**
     * Malformed JSON yields an empty list. An error part-way through stops parsing but keeps the
     * entries already added, because the whole loop sits inside the try.
     */
    private static ArrayList<NewCityBean> parseCities(String response) {
        ArrayList<NewCityBean> cities = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                cities.add(gson.fromJson(jsonObject.toString(), NewCityBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * tipe is the asset file name handed to AssetReader; the result goes through parseCities, so
     * it is never null.
     */
    public static ArrayList<NewCityBean> loadCities(Context context, String tipe) {
        String jsonStr = new AssetReader().readAssetText(context, tipe);
        return parseCities(jsonStr);
    }

    /**
     * Names are compared after all spaces are removed from both sides, so a parent named "A B"
     * matches the name "AB". If several entries match, their cities are appended in list order.
     */
    public static ArrayList<NewCityBean.CitysBean> filterCitys(ArrayList<NewCityBean> city3Beans, String province) {
        ArrayList<NewCityBean.CitysBean> citysBeans = new ArrayList<>();
        for (int i = 0; i < city3Beans.size(); i++) {
            if (TextUtils.equals(province.replace(" ", ""), city3Beans.get(i).getName().replace(" ", ""))) {

                for (int k = 0; k < city3Beans.get(i).getCitys().size(); k++) {

                    String name = city3Beans.get(i).getCitys().get(k).getName();
                    String code = city3Beans.get(i).getCitys().get(k).getCode();
                    List<NewCityBean.CitysBean.AreasBean> areaBeans = city3Beans.get(i).getCitys().get(k).getAreas();

                    // Each city is copied into a new CitysBean, but its area list is passed on as
                    // the same list object.
                    citysBeans.add(new NewCityBean.CitysBean(code, name,areaBeans));
                }
            }
        }

        return citysBeans;
    }

    /**
     * Works the same way as filterCitys, but on two-level data, and copies each area's code and
     * name into a new AreasBean.
     */
    public static ArrayList<TwoCityBean.AreasBean> filterAreas(ArrayList<TwoCityBean> city2Beans, String province) {
        ArrayList<TwoCityBean.AreasBean> areasBeans = new ArrayList<>();

        for (int i = 0; i < city2Beans.size(); i++) {
            if (TextUtils.equals(province.replace(" ", ""), city2Beans.get(i).getName().replace(" ", ""))) {

                for (int k = 0; k < city2Beans.get(i).getAreas().size(); k++) {

                    String name = city2Beans.get(i).getAreas().get(k).getName();
                    String code = city2Beans.get(i).getAreas().get(k).getCode();

                    areasBeans.add(new TwoCityBean.AreasBean(code, name));
                }
            }
        }

        return areasBeans;
    }

    /**
     * Matches top-level industries by name with spaces ignored. It builds each copy from the
     * child's name and its third-level list, which is passed on as the same list object.
     */
    public static ArrayList<NewIndustryBean.TwoLevelsBean> filterTwoLevels(ArrayList<NewIndustryBean> industryBeans, String province) {
        ArrayList<NewIndustryBean.TwoLevelsBean> twoLevelsBeans = new ArrayList<>();

        for (int i = 0; i < industryBeans.size(); i++) {
            if (TextUtils.equals(province.replace(" ", ""), industryBeans.get(i).getName().replace(" ", ""))) {

                for (int k = 0; k < industryBeans.get(i).getTwo_levels().size(); k++) {

                    String name = industryBeans.get(i).getTwo_levels().get(k).getName();
                    String name2 = industryBeans.get(i).getTwo_levels().get(k).getName();
                    List<NewIndustryBean.TwoLevelsBean.ThereLevelBean> there_levelBeans = industryBeans.get(i).getTwo_levels().get(k).getThere_level();

                    twoLevelsBeans.add(new NewIndustryBean.TwoLevelsBean(name2, name, there_levelBeans));
                }
            }
        }

        return twoLevelsBeans;
    }

    /**
     * Takes the output of filterTwoLevels and returns copies of the third-level entries under
     * every second-level entry whose name matches, with spaces ignored.
     */
    public static ArrayList<NewIndustryBean.TwoLevelsBean.ThereLevelBean> filterThereLevels(ArrayList<NewIndustryBean.TwoLevelsBean> twoLevelsBeans, String province) {
        ArrayList<NewIndustryBean.TwoLevelsBean.ThereLevelBean> thereLevelBeans = new ArrayList<>();

        for (int i = 0; i < twoLevelsBeans.size(); i++) {
            if (TextUtils.equals(twoLevelsBeans.get(i).getName().replace(" ", ""), province.replace(" ", ""))) {

                for (int k = 0; k < twoLevelsBeans.get(i).getThere_level().size(); k++) {

                    String name = twoLevelsBeans.get(i).getThere_level().get(k).getName();
                    String code = twoLevelsBeans.get(i).getThere_level().get(k).getCode();

                    thereLevelBeans.add(new NewIndustryBean.TwoLevelsBean.ThereLevelBean(code, name));
                }
            }
        }

        return thereLevelBeans;
    }

    /**
     * Same parsing and error handling as parseCities, but for TwoCityBean elements.
     */
    private static ArrayList<TwoCityBean> parseTwoCities(String response) {
        ArrayList<TwoCityBean> cities = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                cities.add(gson.fromJson(jsonObject.toString(), TwoCityBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cities;
    }

    public static ArrayList<TwoCityBean> loadTwoCities(Context context, String tipe) {
        String jsonStr = new AssetReader().readAssetText(context, tipe);
        return parseTwoCities(jsonStr);
    }

    /**
     * Takes the output of filterCitys and returns copies of the areas of every city whose name
     * matches the given one, with spaces ignored.
     */
    public static ArrayList<NewCityBean.CitysBean.AreasBean> filterAreasOfCity(ArrayList<NewCityBean.CitysBean> city3Beans, String province) {
        ArrayList<NewCityBean.CitysBean.AreasBean> citysBeans = new ArrayList<>();
        for (int i = 0; i < city3Beans.size(); i++) {
            String name3 = city3Beans.get(i).getName();
            if (TextUtils.equals(city3Beans.get(i).getName().replace(" ", ""), province.replace(" ", ""))) {
                for (int k = 0; k < city3Beans.get(i).getAreas().size(); k++) {
                    String areaName = city3Beans.get(i).getAreas().get(k).getName();
                    String code = city3Beans.get(i).getAreas().get(k).getCode();
                    citysBeans.add(new NewCityBean.CitysBean.AreasBean(code, areaName));
                }
            }
        }
        return citysBeans;
    }

    /**
     * Same parsing and error handling as parseCities, but for NewIndustryBean elements.
     */
    private static ArrayList<NewIndustryBean> parseIndustries(String response) {
        ArrayList<NewIndustryBean> cities = new ArrayList<>();

        try {
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                cities.add(gson.fromJson(jsonObject.toString(), NewIndustryBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cities;
    }

    public static ArrayList<NewIndustryBean> loadIndustries(Context context) {
        // Always reads the fixed asset "industry.json".
        String jsonStr = new AssetReader().readAssetText(context, "industry.json");
        return parseIndustries(jsonStr);
    }

    /**
     * Repeats the parse loop inline for CodeNameBean elements. On a parse error it returns the
     * entries read so far, or an empty list.
     */
    public static ArrayList<CodeNameBean> loadCodeList(Context context, String typ) {
        String jsonStr = new AssetReader().readAssetText(context, typ);

        ArrayList<CodeNameBean> cityListBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjects = jsonArray.optJSONObject(i);
                cityListBeans.add(gson.fromJson(jsonObjects.toString(), CodeNameBean.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cityListBeans;
    }
}
