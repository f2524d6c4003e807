package com.melmeria.shoppingguide.page.index.home.bean;

/**
 * One item of a home-page module. No module is shown yet, so it holds no fields.
 */
public class HomePageModulesDataBean {
}
