/**
 * Not part of Baidu's SDK: the small in-memory table of places that the stand-in GeoCoder,
 * PoiSearch and SuggestionSearch answer from. It holds, in this order:
 * <ul>
 * <li>the places of the Java system property {@code stub.places}, entries separated by ";", each
 * {@code lat,lng,city,district,name,address};</li>
 * <li>the place of {@code stub.location} ({@code lat,lng,city,address}, the same setting the
 * stand-in LocationClient reports; default {@code 31.2304,121.4737,上海市,人民广场});</li>
 * <li>a few seed places in some large cities (gcj02, approximate).</li>
 * </ul>
 * The first place listed for a city stands for the city as a whole.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {

    private static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市,人民广场";

    private static final String[] SEEDS = {
            "31.2285,121.4756,上海市,黄浦区,上海博物馆,黄浦区人民大道201号",
            "31.2381,121.4796,上海市,黄浦区,南京东路步行街,黄浦区南京东路",
            "31.2397,121.4906,上海市,黄浦区,外滩,黄浦区中山东一路",
            "31.2272,121.4921,上海市,黄浦区,豫园,黄浦区福佑路168号",
            "31.2196,121.4750,上海市,黄浦区,新天地,黄浦区太仓路181弄",
            "31.2235,121.4456,上海市,静安区,静安寺,静安区南京西路1686号",
            "31.2497,121.4556,上海市,静安区,上海火车站,静安区秣陵路303号",
            "31.2397,121.4998,上海市,浦东新区,陆家嘴,浦东新区陆家嘴环路",
            "39.9087,116.3975,北京市,东城区,天安门,东城区东长安街",
            "39.9149,116.4109,北京市,东城区,王府井,东城区王府井大街",
            "39.9029,116.4272,北京市,东城区,北京站,东城区毛家湾胡同甲13号",
            "23.1251,113.2690,广州市,越秀区,北京路步行街,越秀区北京路",
            "23.1326,113.3224,广州市,天河区,天河城,天河区天河路208号",
            "22.5431,114.0579,深圳市,福田区,市民中心,福田区福中三路",
            "30.2741,120.1638,杭州市,拱墅区,武林广场,拱墅区武林广场",
            "30.2590,120.1300,杭州市,西湖区,西湖,西湖区龙井路1号",
            "30.6574,104.0657,成都市,青羊区,天府广场,青羊区人民南路一段86号",
            "32.0415,118.7845,南京市,秦淮区,新街口,秦淮区中山路",
            "30.5808,114.2880,武汉市,江汉区,江汉路步行街,江汉区江汉路",
            "29.5574,106.5770,重庆市,渝中区,解放碑,渝中区民族路",
            "34.2612,108.9474,西安市,碑林区,钟楼,碑林区东大街",
    };

    private static final class Place {
        final LatLng location;
        final String city;
        final String district;
        final String name;
        final String address;

        Place(LatLng location, String city, String district, String name, String address) {
            this.location = location;
            this.city = city;
            this.district = district;
            this.name = name;
            this.address = address;
        }
    }

    private StandInPlaces() {
    }

    /** Places within the radius of the point, nearest first, at most max of them. */
    public static List<PoiInfo> near(final LatLng point, double radiusMetres, int max) {
        List<Place> found = new ArrayList<>();
        for (Place place : table()) {
            if (DistanceUtil.getDistance(point, place.location) <= radiusMetres) {
                found.add(place);
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location),
                        DistanceUtil.getDistance(point, b.location));
            }
        });
        List<PoiInfo> result = new ArrayList<>();
        for (int i = 0; i < found.size() && i < max; i++) {
            result.add(toPoi(found.get(i)));
        }
        return result;
    }

    /**
     * The place an address names within a city: the one whose name or address is the address, the
     * city's first place when the address is only the city's name, else one whose name or address
     * overlaps it, else the first place of a district it names. Null when none matches.
     */
    public static PoiInfo find(String city, String address) {
        String text = address == null ? "" : address.trim();
        List<Place> candidates = inCity(city);
        for (Place place : candidates) {
            if (!text.isEmpty() && (text.equals(place.name) || text.equals(place.address))) {
                return toPoi(place);
            }
        }
        // An address that is only a city's name (or a city alone) gives the city's first place.
        String cityName = isEmpty(city) ? text : city;
        if (!isEmpty(cityName) && (text.isEmpty() || sameCity(text, cityName))) {
            List<Place> cityPlaces = inCity(cityName);
            return cityPlaces.isEmpty() ? null : toPoi(cityPlaces.get(0));
        }
        if (text.isEmpty()) {
            return null;
        }
        for (Place place : candidates) {
            if (overlaps(text, place.name) || overlaps(text, place.address)) {
                return toPoi(place);
            }
        }
        // Coarser, as the SDK's geocoder falls back to: the first place of a district named.
        for (Place place : candidates) {
            if (!place.district.isEmpty() && text.contains(place.district)) {
                return toPoi(place);
            }
        }
        return null;
    }

    /** The places of a city matching a keyword (name, address or district); all of them when the
     * keyword is empty or the city's name. */
    public static List<PoiInfo> search(String city, String keyword) {
        String text = keyword == null ? "" : keyword.trim();
        List<PoiInfo> result = new ArrayList<>();
        for (Place place : inCity(city)) {
            if (text.isEmpty() || sameCity(text, place.city) || overlaps(text, place.name)
                    || overlaps(text, place.address) || overlaps(text, place.district)) {
                result.add(toPoi(place));
            }
        }
        return result;
    }

    private static List<Place> inCity(String city) {
        List<Place> result = new ArrayList<>();
        for (Place place : table()) {
            if (isEmpty(city) || sameCity(city, place.city)) {
                result.add(place);
            }
        }
        return result;
    }

    /** Whether one text contains the other; an empty value matches nothing. */
    private static boolean overlaps(String text, String value) {
        return !value.isEmpty() && (text.contains(value) || value.contains(text));
    }

    private static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    private static String cityKey(String city) {
        String key = city.trim();
        return key.endsWith("市") ? key.substring(0, key.length() - 1) : key;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static PoiInfo toPoi(Place place) {
        PoiInfo poi = new PoiInfo();
        poi.setName(place.name);
        poi.setAddress(place.address);
        poi.setCity(place.city);
        poi.setLocation(place.location);
        return poi;
    }

    /** Read afresh each time, so a test may change the settings between searches. */
    private static List<Place> table() {
        List<Place> table = new ArrayList<>();
        String extra = System.getProperty("stub.places", "");
        for (String entry : extra.split(";")) {
            Place place = parse(entry, 6);
            if (place != null) {
                table.add(place);
            }
        }
        table.add(locationPlace(System.getProperty("stub.location", DEFAULT_LOCATION)));
        for (String seed : SEEDS) {
            table.add(parse(seed, 6));
        }
        return table;
    }

    /** The place of a lat,lng,city,address setting: the setting's address is the place's name. */
    private static Place locationPlace(String setting) {
        String[] parts = setting.split(",", 4);
        if (parts.length == 4) {
            try {
                LatLng location = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                return new Place(location, parts[2].trim(), "", parts[3].trim(), "");
            } catch (NumberFormatException e) {
                // falls back to the default below, as the stand-in LocationClient does
            }
        }
        return locationPlace(DEFAULT_LOCATION);
    }

    private static Place parse(String entry, int fields) {
        String[] parts = entry.split(",", fields);
        if (parts.length < fields) {
            return null;
        }
        try {
            LatLng location = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            return new Place(location, parts[2].trim(), parts[3].trim(), parts[4].trim(), parts[5].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
