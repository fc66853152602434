/*
 * Splits template text into an ordered array of plain strings and parsed SmartyExp objects. A
 * brace followed by $ becomes one variable expression. Any other brace tag is paired with the next
 * "{/name" after it, and the whole block is parsed through SmartyExpFactory. Brace pairs with no
 * such close tag stay as plain text.
 */
package jp.co.alnevik.docbuild;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.docbuild.exp.Exp;
import jp.co.alnevik.docbuild.exp.SmartyExp;
import jp.co.alnevik.docbuild.exp.SmartyExpFactory;

public class SmartyParser {

	/**
	 * 渡された文をトークンによって分解する。
	 * 最初の "{" が発見される場所までは、トークンではないので
	 * そのまま返す。
	 * @param htmlall
	 * @param builder
	 * @return
	 */
	public static Object[] parseTags(String htmlall, PBDocumentBuilder builder) {
		
		// Null or empty text yields an empty array, and text with no opening brace comes back as a
		// single string element.
		if(null==htmlall || 0==htmlall.length()) return new Object[0];
		if(-1==htmlall.indexOf(Exp.SMARTY_FR)){
			return new Object[]{htmlall};
		}
		
		List<Object> res = new ArrayList<Object>();
		
		int left = 0;
		int right = -1;
		// 最初にトークンがあるかどうか
		if(!htmlall.startsWith(Exp.SMARTY_FR)){
			res.add(htmlall.substring(0,htmlall.indexOf(Exp.SMARTY_FR)));	
			left = htmlall.indexOf(Exp.SMARTY_FR);
		}
		
		// right starts at -1, which indexOf treats as 0, so the first pass finds the first brace.
		// Example: "a{$x}b" gives ["a", VarExp of "{$x}", "b"].
		while (-1 != (left = htmlall.indexOf(Exp.SMARTY_FR,right))) {
			// 開始タグ
			right = htmlall.indexOf(Exp.SMARTY_TO,left + 1);
			if (-1 == right) break; // 終了タグが無い場合

			// Only the character right after the brace decides the tag kind, so "{ $x}" is not a
			// variable.
			if(htmlall.charAt(left+1)==Exp.SMARTYC_VAR_FR){
				// 変数処理
				String exp = htmlall.substring(left,right+1);
				res.add(parseSmartyNestExp(
						new SmartyAttr(exp,left,right+1,true),
						exp,
						builder));
			}else{
				// The attribute is built from the opening tag only, and its name is used to find
				// the close tag.
				SmartyAttr attr = new SmartyAttr(htmlall.substring(left,right+1),left,right+1);
				int left2 = htmlall.indexOf(Exp.SMARTY_FR+Exp.SL + attr.getName(),left);
				if (-1 == left2) {
					// 終了タグの無い "{" (スタイルやスクリプトの括弧など) はそのまま
					res.add(htmlall.substring(left,right+1));
				} else {
					int right2 = htmlall.indexOf(Exp.SMARTY_TO,left2);
					attr.setEndTagLeft(left2);
					attr.setEndTagRight(right2);
					res.add(parseSmartyNestExp(
							attr,
							htmlall.substring(left,right2+1),
							builder));
					// Moving right to the close tag makes the next text and the next search start
					// after the whole block.
					right = right2;
				}
			}

			// タグが無いところ
			
			left = htmlall.indexOf(Exp.SMARTY_FR, right+1);
			if(-1==left){
				res.add(htmlall.substring(right+1));
				break;
			}
			res.add(htmlall.substring(right+1,left));
		}
		
		return res.toArray(new Object[res.size()]);
	}
	
	/**
	 * 文字列からExpを解析する。
	 * 属性や条件・式も解析する。
	 * @param attr
	 * @param subhtml
	 * @param builder
	 * @return
	 */
	private static SmartyExp parseSmartyNestExp(SmartyAttr attr,String subhtml,PBDocumentBuilder builder) {

		SmartyExp exp = SmartyExpFactory.getInstance(attr);
		exp.parse(builder,attr,subhtml);
		return exp;
	}

}
