package model;

/** One banner page: its image, title and the address it opens. */
public class BannerItem {
  public String image;
  public String title;
  public String url;
}
