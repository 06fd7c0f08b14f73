package com.galvovex.jingmen.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ArticleMapUtil;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.util.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsAdapter extends BaseAdapter {

    private String columnName;
    private ArrayList<HashMap<String, String>> newsList;
    public ArrayList<NewColumn> columns;
    public int listMode;
    private Context context;

    private int bigPicType;
    private ThemeData theme;
    private Column column;
    private boolean showReadCount;
    private boolean hideCounts;
    private String activeStartKey;
    private String picKey;
    private String askStartKey;

    private final int pageLimit;
    private int adCount;


    private ArrayList<HashMap<String, String>> secondaryItems = new ArrayList<HashMap<String, String>>();
    private ArrayList<HashMap<String, String>> restList = new ArrayList<HashMap<String, String>>();



    public void setNewsList(ArrayList<HashMap<String, String>> newsList) {
        this.newsList = newsList;
        splitTopList(newsList);
    }


    public void setTopCount(int topColCount){
        listMode = topColCount;
    }

    public void setNewsListAndColumn(ArrayList<HashMap<String, String>> newsList, String columnName) {
        this.newsList = newsList;
        this.columnName = columnName;
        splitTopList(newsList);
    }

    public void setNewsListAndPosition(ArrayList<HashMap<String, String>> newsList, int adCount) {
        this.newsList = newsList;
        this.adCount = adCount;
        splitTopList(newsList);
    }

    /**
     * Order of precedence: a theme that hides all counts wins, then a column with showColRead "1",
     * then the isShowReadCount resource set to "0". The hideCounts argument decides only when
     * there is no theme.
     */
    public void updateReadCountVisibility(boolean hideCounts) {
        this.hideCounts = hideCounts;

        String showReadCountFlag = context.getString(R.string.isShowReadCount);//阅读数配置项
        if(theme!=null && theme.isHideAllReadCount){
            showReadCount = false;
        } else if(theme!=null && !theme.isHideAllReadCount){//根据栏目信息，是否显示阅读数
            if(column!=null && column.showColRead!=null && column.showColRead.equals("1")){
                showReadCount = false;
            }else{
                if(!StringUtils.isEmpty(showReadCountFlag) && showReadCountFlag.equals("0")){
                    showReadCount = false;
                }else{
                    showReadCount = true;
                }
            }
        }else{
            if(!StringUtils.isEmpty(showReadCountFlag) && showReadCountFlag.equals("0")){
                showReadCount = false;
            }else{
                showReadCount = !hideCounts;
            }
        }
    }


    /**
     * Click handler for one row. textView may be null; then only the colour change is skipped.
     */
    public class ItemClickListener implements View.OnClickListener {
        TextView textView;
        HashMap<String, String> data;
        int position;

        public ItemClickListener(TextView textView, HashMap<String, String> data, int position) {
            this.textView = textView;
            this.data = data;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setExtraData(data);
            setCurrentPosition(position);
            NewsViewPagerFragment.itemClicked = true;
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            openArticle(textView, data);
        }

    }



    /**
     * With columns there is a header row, then one row for the top block when listMode is above 0,
     * then the items past the top block. For example, 10 items with listMode 3 give 2 + 7 = 9
     * rows. Without columns the header row is dropped, and an empty list gives 0 even with a top
     * block.
     */
    @Override
    public int getCount() {

        if (columns != null && columns.size() > 0) {//栏目集合不为空
            if (listMode > 0) {
                if (newsList != null && newsList.size() > listMode) {
                    return 2 + (newsList.size() - listMode);
                } else {
                    return 2;
                }
            } else {
                return newsList != null ? (1 + newsList.size()) : 1;
            }
        } else {//栏目集合为空
            if (newsList != null && newsList.size() != 0) {
                if (listMode > 0) {
                    return (newsList != null && newsList.size() > listMode) ? (1 + newsList.size() - listMode) : 1;
                } else {
                    return newsList.size();
                }

            } else {
                return 0;
            }

        }
    }

    /**
     * Set only as a side effect of handleViewType when it types the header row, so getItemViewType
     * remaps later rows correctly only after that row has been queried.
     */
    private boolean hasHeader;

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // With a top block, row 0 is always type 0. In plain list mode it becomes the header (16)
        // when columns exist.
        if (position == 0) {
            if (listMode == 0) {
                viewType = handleViewType(position, true);
            }
        } else {   //position>0
            if (listMode > 0) {
                if (hasHeader && columns != null && columns.size() > 0) {
                    if (listMode == 1 && position == 2) {
                        return handleViewType(1, false);
                    } else if (position >= 2) {
                        // Row 2 is the first item after the top block, so with listMode 3, row 2
                        // maps to item 3.
                        position = position - 2 + listMode;
                    }
                }
            }

            if (listMode == 0 && hasHeader && columns != null && columns.size() > 0 && position > 0) {
                // In plain list mode the header takes row 0, so row 1 shows item 0.
                return handleViewType(position-1, false);
            }
            if ((columns == null || columns.size() <= 0) && listMode != 0 && listMode > 0) {
                // Without columns only row 0 comes before the items, so with listMode 2, row 1
                // maps to item 2.
                position = position - 1 + listMode;
            }
            viewType = handleViewType(position, true);
        }
        return viewType;
    }

    private int handleViewType(int position, boolean b) {
        // 99 is returned for rows with no item or an unrecognised articleType. 16 marks the header
        // row, and no article maps to it.
        int defaultType = 99;
        HashMap<String, String> data = null;
        int type;

        if (position == 0) {
            data = newsList != null && newsList.size() > 0 ? newsList.get(position) : null;
            if (columns != null && columns.size() > 0 && listMode == 0 && b && position == 0) {
                hasHeader = true;
                defaultType = 16;
            }
        } else {
            if (listMode == 0) {
                data = newsList != null && newsList.size() > 0 ? newsList.get(position) : null;
                if (columns != null && columns.size() > 0 && b && position == 0) {
                    hasHeader = true;
                    defaultType = 16;
                }
            } else {
                if (newsList.size() < position) {
                    data = null;
                } else if (newsList.size() == position) {
                    // A position equal to the list size falls back to the last item.
                    data = newsList.size() >= position - 1 ? newsList.get(position - 1) : newsList.get(position);
                } else {
                    data = newsList.get(position);
                }
                // With a top block and columns, row 1 is the top block row and gets type 16.
                if (columns != null && columns.size() > 0 && position == 1 && b) {
                    hasHeader = true;
                    defaultType = 16;
                }
            }
        }

        if (defaultType == 16) {
            data = null;
        }
        if (data != null) {
            String articleType = ArticleMapUtil.getString(data, "articleType");//根据新闻类型返回相应的ItemType

            if (!StringUtils.isEmpty(ArticleMapUtil.getString(data, "bigPic"))) {//bigPic为1或2时大图显示
                // bigPic must be an integer string; parseInt throws on anything else.
                bigPicType = Integer.parseInt(ArticleMapUtil.getString(data, "bigPic"));
            }

            int typeTmp = -1;
            // articleType codes 9 to 14 become 11 to 16, leaving 9 and 10 for codes 110 and 111.
            switch (articleType) {
                case "0":
                    typeTmp = 0;
                    break;
                case "1":
                    typeTmp = 1;
                    break;
                case "2":
                    typeTmp = 2;
                    break;
                case "3":
                    typeTmp = 3;
                    break;
                case "4":
                    typeTmp = 4;
                    break;
                case "5":
                    typeTmp = 5;
                    break;
                case "6":
                    typeTmp = 6;
                    break;
                case "7":
                    typeTmp = 7;
                    break;
                case "8":
                    typeTmp = 8;
                    break;
                case "9":
                    typeTmp = 11;
                    break;
                case "10":
                    typeTmp = 12;
                    break;
                case "11":
                    typeTmp = 13;
                    break;
                case "12":
                    typeTmp = 14;
                    break;
                case "13":
                    typeTmp = 15;
                    break;
                case "14":
                    typeTmp = 16;
                    break;
                case "110":
                    typeTmp = 9;
                    break;
                case "111":
                    typeTmp = 10;
                    break;
            }

            // bigPic 1 or 2 selects the large-picture layout of each kind, 9 to 15 instead of 1 to
            // 7. Type 5 shares the layouts of type 0.
            switch (typeTmp) {
                case 0:
                    type = (bigPicType == 1 || bigPicType == 2) ? 9 : 1; //bigPicType=1 或者=2  为大图模式
                    break;
                case 1:
                    type = (bigPicType == 1 || bigPicType == 2) ? 10 : 2;
                    break;
                case 2:
                    type = (bigPicType == 1 || bigPicType == 2) ? 11 : 3;
                    break;
                case 3:
                    type = (bigPicType == 1 || bigPicType == 2) ? 12 : 4;
                    break;
                case 4: {
                    int picType = (bigPicType == 1 || bigPicType == 2) ? 13 : 5;
                    String picValue = ArticleMapUtil.getString(data, this.picKey);
                    String askValue = ArticleMapUtil.getString(data, this.askStartKey);
                    // A value counts as present only if it is non-null, non-empty and not the text
                    // "null" in any case.
                    if ((picValue != null && !"null".equalsIgnoreCase(picValue) && picValue.length() > 0)
                            || (askValue != null && !"null".equalsIgnoreCase(askValue) && askValue.length() > 0)) {
                        type = 7;
                    } else {
                        type = picType;
                    }
                    break;
                }
                case 5:
                    type = (bigPicType == 1 || bigPicType == 2) ? 9 : 1;
                    break;
                case 6:
                    type = (bigPicType == 1 || bigPicType == 2) ? 14 : 6;
                    break;
                case 7:
                    type = (bigPicType == 1 || bigPicType == 2) ? 15 : 7;
                    break;
                case 8:
                    type = 8;
                    break;
                case 9:
                    type = 18;
                    break;
                case 10:
                    type = 19;
                    break;
                case 11:
                    type = 20;
                    break;
                case 12:
                    type = 21;
                    break;
                case 13:
                    type = 22;
                    break;
                case 14:
                    type = 23;
                    break;
                case 15:
                    type = 24;
                    break;
                case 16:
                    type = 25;
                    break;

                default:
                    type = defaultType;
                    break;
            }

            String activeStartKey = ArticleMapUtil.getString(data, this.activeStartKey);

            String picKey = ArticleMapUtil.getString(data, this.picKey);
            String askStartKey = ArticleMapUtil.getString(data, this.askStartKey);

            // If any of the three configured keys is present, the layout is forced to 7,
            // overriding every type above, including 99.
            if ((activeStartKey != null && !"null".equalsIgnoreCase(activeStartKey) && activeStartKey.length() > 0)
                    || (picKey != null && !"null".equalsIgnoreCase(picKey) && picKey.length() > 0)
                    || (askStartKey != null && !"null".equalsIgnoreCase(askStartKey) && askStartKey.length() > 0)) {
                type = 7;
            }

            return type;
        }

        return defaultType;
    }

    @Override
    public Object getItem(int position) {
        if (columns != null && columns.size() >= 0) {
            if (listMode == 0 && position == 0) {
                return null;
            } else {
                // With columns, the rows before the items are skipped: with listMode 3, row 2
                // gives item 3. In plain list mode, row 0 is the header and has no item.
                return newsList.get(listMode != 0 ? listMode + position - 2 : position);
            }
        } else {
            // Without columns, one row comes before the items: with listMode 3, row 1 gives item
            // 3.
            return newsList.get(listMode != 0 ? listMode + position - 1 : position);
        }
    }

    /**
     * Moves up to listMode items whose articleType is a number from 0 to 8 into secondaryItems,
     * and keeps all other items in order in restList. newsList must not be null when listMode is
     * non-zero.
     */
    private void splitTopList(ArrayList<HashMap<String, String>> newsList) {

        if (listMode != 0) {
            int splitSize = Math.min(listMode, newsList.size());
            secondaryItems.clear();
            restList.clear();
            String articleType;
            HashMap<String, String> data;
            for (int i = 0; i < newsList.size(); i++) {
                data = newsList.get(i);
                articleType = ArticleMapUtil.getString(data, "articleType");
                if (secondaryItems.size() < splitSize && StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 0 && Integer.parseInt(articleType) <= 8) {
                    secondaryItems.add(data);
                } else {
                    restList.add(data);
                }
            }
            // listMode shrinks to the number of top items actually taken, so no rows are reserved
            // for missing ones. With 3 requested and 2 eligible it becomes 2; with none it becomes
            // 0, and later calls then treat the list as having no top block.
            listMode = Math.min(listMode, secondaryItems.size());
        } else {
            // With no top block, restList is the caller's list object itself.
            restList = newsList;
        }

    }


}
