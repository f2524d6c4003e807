/*
 * Every method sends a GET to the base URL itself, since the relative path ./ resolves to it, so
 * routes differ only by the r entry in the query map that ParamUtil.route builds. Choosing a
 * method chooses how the answer is parsed, so each route must be paired with its own method.
 */
package com.melmeria.shoppingguide.network;

import com.melmeria.shoppingguide.model.NormGoodsBean;
import com.melmeria.shoppingguide.model.RushBuyRoundBean;
import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;
import com.melmeria.shoppingguide.model.db.Today_Classify;
import com.melmeria.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.melmeria.shoppingguide.page.index.home.bean.HomePickGoods;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API's routes: the parameter r names the route, and the answer's type follows from it.
 */
public interface ApiService {

    /**
     * home/agg-class answers without the ApiResponse wrapper, so this call cannot go through
     * ApiClient.call and its caller checks status itself.
     */
    @GET("./")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    /** home/classify */
    @GET("./")
    Observable<ApiResponse<List<Today_Classify>>> getClassify(@QueryMap Map<String, String> params);

    /** search/hot */
    @GET("./")
    Observable<ApiResponse<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

    /** home/float and user/login */
    @GET("./")
    Observable<ApiResponse<Map<String, String>>> getFields(@QueryMap Map<String, String> params);

    /** goods/pick */
    @GET("./")
    Observable<ApiResponse<HomePickGoods>> getPickGoods(@QueryMap Map<String, String> params);

    /** goods/list, ddq/goods, search/goods, favorite/list, favorite/delete and goods/footprint */
    @GET("./")
    Observable<ApiResponse<List<NormGoodsBean>>> getGoodsList(@QueryMap Map<String, String> params);

    /** ddq/rounds */
    @GET("./")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    /** search/suggest */
    @GET("./")
    Observable<ApiResponse<List<String>>> getWords(@QueryMap Map<String, String> params);
}
