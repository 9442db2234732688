/*
 * Holds an article's url; Serializable so it can travel as an Intent extra.
 */
package com.alneza.time.model;

import java.io.Serializable;

public class ArticleModel implements Serializable {

    public String url;
}
