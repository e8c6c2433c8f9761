/*
 * Builds canned response objects for each API segment, using no network or storage.
 * getTestResponse is the only entry point. It switches on an ApiSegmentEnum value and builds a
 * fresh Response model, a mutable list of models, or a bare Int for that segment. Nothing is
 * cached or shared between calls, so each call returns new objects that the caller may change
 * freely. The return type is Any?, so callers must cast to the type their segment produces and
 * handle null for segments with no branch.
 */
package com.valbelio.valbelio_android.Api

import com.valbelio.valbelio_android.Api.Response.BaseInfo
import com.valbelio.valbelio_android.Api.Response.Choice
import com.valbelio.valbelio_android.Api.Response.Drawing
import com.valbelio.valbelio_android.Api.Response.DrawingDetail
import com.valbelio.valbelio_android.Api.Response.Fortification
import com.valbelio.valbelio_android.Api.Response.Login
import com.valbelio.valbelio_android.Api.Response.OtherInfo
import com.valbelio.valbelio_android.Api.Response.Plot
import com.valbelio.valbelio_android.Api.Response.Refresh
import com.valbelio.valbelio_android.Api.Response.ResearchInfo
import com.valbelio.valbelio_android.Api.Response.WorkPlan

/**
 * Has no fields, so one instance can serve any number of calls in any order.
 */
class TestResponse {
    /**
     * The result type differs by segment: a single model for LOGIN, REFRESH, BASE, OTHER, RESEARCH
     * and DRAWING_DETAIL, a MutableList for DRAWING, FORTIFICATION and PLAN, and an Int for the
     * last three branches. A wrong cast at the call site fails only at run time.
     */
    fun getTestResponse(apiSegment:ApiSegmentEnum):Any?{
        // The when is used as an expression, so each branch's last expression is the returned
        // value and no branch throws.
        return when(apiSegment){
            ApiSegmentEnum.LOGIN->{
                // Arguments are positional fixed strings, and nothing here checks them.
                Login("","jlhljh","ンジャメナ国立大学")
            }
            ApiSegmentEnum.REFRESH->{
                // A single fixed string is enough to build the refresh model.
                Refresh("test")
            }
            ApiSegmentEnum.DRAWING->{
                // Holds 17 entries: ids 1 to 6 once each, then eleven identical entries with id 7.
                // The list size (17) and the number of distinct ids (7) therefore differ.
                mutableListOf(
                    Drawing(1,"A棟1F","https://japanesecitylikers.com/wp-content/uploads/2022/05/DSC_1563-1536x864.jpg"),
                    Drawing(2,"A棟2F","https://ggo.ismcdn.jp/mwimgs/0/6/-/img_06328a1a3e26994ef287f7874798cde2548019.jpg"),
                    Drawing(3,"A棟3F","https://www.megasoft.co.jp/cad_exporter/img/zumen_04b.png"),
                    Drawing(4,"B棟1F","https://vijatmc.com/wp-content/uploads/2021/02/bv-thi-cong.jpg"),
                    Drawing(5,"B棟2F","https://dplhqivlpbfks.cloudfront.net/box_resize/1220x1240/a6abcd77-1429500.jpg"),
                    Drawing(6,"B棟3F","https://i0.wp.com/www.otani-koumuten.co.jp/wp-content/uploads/2011/03/I%E9%82%B8%E5%9F%BA%E7%A4%8Ev111.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                    Drawing(7,"C階1F","https://pbs.twimg.com/profile_images/879145525332672513/e4LUSUBP_400x400.jpg"),
                )
            }
            ApiSegmentEnum.FORTIFICATION->{
                // Holds eleven entries that share the first argument 1 and the same text and
                // single-image list. The second argument runs 10 down to 1 and then 11, so the
                // list is not sorted on it, and any consumer that needs an order must sort it
                // itself.
                mutableListOf(
                    Fortification(1,10,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,9,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,8,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,7,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,6,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,5,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,4,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,3,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,2,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,1,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                    Fortification(1,11,"福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3", mutableListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg")),
                )
            }
            ApiSegmentEnum.BASE->{
                // All 19 arguments are positional strings, so adding or reordering a BaseInfo
                // parameter shifts every later value. The last string contains "\n" separators, so
                // it renders as seven lines.
                BaseInfo("福岡〇〇ビル解体工事","2022/12/24〜2024/01/15","架空市中央区架空町1-2-3","テスト","ABC建設","テスト","テスト","テスト","テスト","テスト","テスト","テスト","テスト","準耐火","RC造","地上6階/地下0","300㎡","ボイラー及び圧力容器加熱炉","コメント\nコメント\nコメント\nコメント\nコメント\nコメント\nコメント")
            }
            ApiSegmentEnum.OTHER->{
                // Takes 21 positional strings. The date-like values are plain text written in a
                // different form from those in the BASE branch, and nothing here parses them.
                OtherInfo("未調査","石綿調査株式会社","2022","石綿分析工業研究所","無","石綿が使用されている可能性大","2000年3月14日","2022年08月11日","あり","402号室","2028年12月28日","あり","402号室","湿潤化","2015年07月22日","あり","402号室","2022年10月29日","あり", "402号室","湿潤化テストテストテストテストテスト")
            }
            // The lists link by their fourth argument. In the second list it names a first-list
            // id, so Choice(4,"1階","説明4",2) sits under first-list entry 2. In the third list it
            // names a second-list id from 1 to 8, so "201" with 2 sits under second-list id 2,
            // which sits under first-list id 1. First arguments in the third list repeat (only 1
            // or 2).
            ApiSegmentEnum.RESEARCH->{
                // Twelve lists are passed by position, so their order must match ResearchInfo's
                // parameters. The later lists use the two-argument Choice(id, label), so Choice
                // must default its third and fourth parameters. The tenth list passes null as the
                // third argument, so that parameter is nullable.
                ResearchInfo(
                    mutableListOf(
                        Choice(1,"A棟","説明1"),
                        Choice(2,"B棟","説明2"),
                        Choice(3,"C棟","説明3")
                    ),
                    mutableListOf(
                        Choice(1,"1階","説明1",1),
                        Choice(2,"2階","説明2",1),
                        Choice(3,"3階","説明3",1),
                        Choice(4,"1階","説明4",2),
                        Choice(5,"2階","説明5",2),
                        Choice(6,"1階","説明6",3),
                        Choice(7,"2階","説明7",3),
                        Choice(8,"3階","説明8",3),
                    ),
                    mutableListOf(
                        Choice(1,"101","説明1",1),
                        Choice(1,"102","説明2",1),
                        Choice(1,"103","説明3",1),
                        Choice(2,"201","説明4",2),
                        Choice(2,"202","説明5",2),
                        Choice(2,"301","説明6",3),
                        Choice(2,"302","説明7",3),
                        Choice(2,"101","説明8",4),
                        Choice(2,"102","説明9",4),
                        Choice(2,"201","説明10",5),
                        Choice(2,"202","説明11",5),
                        Choice(2,"101","説明12",6),
                        Choice(2,"102","説明13",6),
                        Choice(2,"201","説明14",7),
                        Choice(2,"301","説明15",8),
                    ),
                    mutableListOf(
                        Choice(1,"含有"),
                        Choice(2,"非含有"),
                        Choice(3,"調査中"),
                    ),
                    mutableListOf(
                        Choice(1,"みなし"),
                        Choice(2,"目視"),
                    ),
                    mutableListOf(
                        Choice(1,"1"),
                        Choice(2,"2"),
                        Choice(3,"3"),
                    ),
                    mutableListOf(
                        Choice(1,"鉄骨"),
                        Choice(2,"鉄筋"),
                    ),
                    mutableListOf(
                        Choice(1,"テスト1"),
                        Choice(2,"テスト2"),
                    ),
                    mutableListOf(
                        Choice(1,"テスト1"),
                        Choice(2,"テスト2"),
                    ),
                    mutableListOf(
                        Choice(1,"山田",null,2),
                        Choice(2,"XY田中",null,1),
                        Choice(3,"鈴木",null,3),
                        Choice(4,"自社担当者",null,1),
                    ),
                    mutableListOf(
                        Choice(2,"mata"),
                        Choice(3,"テスト会社２"),
                    ),
                    mutableListOf(
                        Choice(1,"床"),
                        Choice(2,"壁"),
                    ),
                )
            }
            ApiSegmentEnum.PLAN->{
                // Builds ten WorkPlans with 29 positional arguments each. The first four vary, and
                // the last six repeat the fifth exactly. The third entry passes null as the 28th
                // argument, so that parameter accepts null.
                mutableListOf<WorkPlan>(
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業テストテスト","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","非含有","3","床","テスト2","鉄筋","現地調査","みなし","石綿解体工業","鈴木","分析の必要あり", "2022/10/12", "2023/11/09",false, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,false,"111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, false,false,null,4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, false,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                    WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://www.homes.co.jp/words/images/525000882/525000882.jpg"),0,0, 0, 0, 0, 0, true,true,"xd111",4),
                )
            }
            ApiSegmentEnum.DRAWING_DETAIL->{
                // Pairs a WorkPlan list with a Plot list. Here the WorkPlans' 20th argument is 1,
                // 1, 2 and 3, where every PLAN entry uses 0. The two WorkPlans that share the
                // value 1 differ in several text fields.
                DrawingDetail(
                    mutableListOf(
                        WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://images-reform-market-com.s3.amazonaws.com/uploads/sub_category_page_image/image/2/14/normal_pixta_15022323_S.jpg"),1,0, 0, 0, 0, 0, true,true,"xd111",4),
                        WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト2","鉄筋","現地調査","みなし","石綿解体工業","鈴木","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://images-reform-market-com.s3.amazonaws.com/uploads/sub_category_page_image/image/2/14/normal_pixta_15022323_S.jpg"),1,0, 0, 0, 0, 0, true,true,"xd111",4),
                        WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト1","鉄骨","現地調査","みなし","石綿解体工業","山田","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://images-reform-market-com.s3.amazonaws.com/uploads/sub_category_page_image/image/2/14/normal_pixta_15022323_S.jpg"),2,0, 0, 0, 0, 0, true,true,"xd111",4),
                        WorkPlan(1,"1","A棟","3階","101","含有","3","天井","テスト2","鉄筋","現地調査","みなし","石綿解体工業","鈴木","分析の必要あり", "2022/10/12", "2023/11/09",true, arrayListOf("https://images-reform-market-com.s3.amazonaws.com/uploads/sub_category_page_image/image/2/14/normal_pixta_15022323_S.jpg"),3,0, 0, 0, 0, 0, true,true,"xd111",4),),
                    mutableListOf(
                        Plot(1,0,150,136,100,100),
                        Plot(2,33,150,243,200,200),
                        Plot(3,255,152,0,300,300),
                        Plot(1,0,150,136,400,400),
                        Plot(2,33,150,243,500,500),
                        Plot(3,255,152,0,600,600),
                        Plot(1,0,150,136,700,700),
                        Plot(2,33,150,243,800,800),
                        Plot(3,255,152,0,900,900),
                        Plot(2,33,150,243,1000,1000),
                        Plot(3,255,152,0,1100,1100),
                        Plot(3,0,0,0,1165,580),
                        Plot(4,255,152,0,1837,590),
                        Plot(5,33,150,243,1361,1051),
                        Plot(1,0,150,136,1830,1051)
                    )
                )
            }
            ApiSegmentEnum.RESEARCH_REGISTER-> {
               // Returns a bare Int instead of a model, so callers that cast to a response type
               // fail for this segment.
               200
            }
            ApiSegmentEnum.SURVEY-> {
                // Returns the same bare Int 200 as the branch above.
                200
            }
            ApiSegmentEnum.LOGINFO-> {
                // Returns the same bare 200. Any segment without its own branch falls to the else
                // below and yields null, so a caller must handle null before casting.
                200
            }
            else -> null
        }
    }
}
