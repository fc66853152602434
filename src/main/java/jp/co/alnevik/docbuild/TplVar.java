/*
 * Resolves one "{$name}" or "{$obj.prop}" placeholder against the builder's assigned values, and
 * returns the placeholder unchanged when no value is assigned.
 */
package jp.co.alnevik.docbuild;

class TplVar {

	private final PBDocumentBuilderBase base;

	public TplVar(PBDocumentBuilderBase base,String src_var) {
		this.base = base;
		this.src_var = src_var;

		// Drops the leading "{$" and trailing "}". For "{$a.b.c}" the key becomes "a.b", since
		// only the first two dot segments are kept.
		String var = src_var.substring(2,src_var.length() - 1);
		if (-1 != var.indexOf(".")) {
			String[] ps = var.split("\\.");
			key = ps[0] + "." + ps[1];
		}else{
			key = var;
		}
	}

	String key;

	public String getOutputString() {
		if (base.getAssignedValMap().containsKey(key)) {
			String val = (String) base.getAssignedValMap().get(key);

			// 対象文字列
			Log.debug(" output label:" + src_var + " value:" + val);
			return val;
		} else {
			// 対象文字列
			Log.debug(" warning!! output label:" + src_var
					+ " value:(not assigned)");
		}

		// Unassigned placeholders pass through as written and stay visible in the output.
		return src_var;
	}

	private String src_var;

	/**
	 * @return keyを返します。
	 */
	public String getKey() {
		return key;
	}

}
