package com.zaldavan.shoppingguide.util.helper;

/**
 * 商品详情图文的HTML包装
 */
public class HtmlFormatter {

    /**
     * 把详情图片片段包成完整页面，图片按屏幕宽度显示
     */
    public static String buildHtml(String body) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>body{margin:0;padding:0;}img{display:block;width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
