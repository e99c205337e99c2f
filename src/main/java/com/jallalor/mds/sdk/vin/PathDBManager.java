/*
 * Looks up vehicle data in SQLite databases through the DbManager query builder. It matches a VIN
 * to a brand route by wildcard masks, resolves VIN groups by VDS key and production date, and
 * narrows caption rows step by step from series to engine capacity, scope, engine type and reserve
 * value until a group number yields active path rows. Many lookups come in two layers. An inner
 * synchronized static method queries a DbManager the caller supplies and never closes it. An outer
 * method taking country and brand opens the active-path database, delegates, turns any exception
 * into null and closes the database in a finally block. Static synchronized methods here lock on
 * PathDBManager.class, so the outer wrappers take that lock separately for opening, querying and
 * closing.
 */
package com.jallalor.mds.sdk.vin;

import android.database.Cursor;
import android.text.TextUtils;

import com.jallalor.mds.sdk.dbutils.DbManager;
import com.jallalor.mds.sdk.dbutils.common.util.LogUtil;
import com.jallalor.mds.sdk.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.mds.sdk.dbutils.db.table.DbModel;
import com.jallalor.mds.sdk.dbutils.ex.DbException;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.vin.bean.AttachmentBean;
import com.jallalor.mds.sdk.vin.bean.MatchVin.ActivePathTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.BrandRoute;
import com.jallalor.mds.sdk.vin.bean.MatchVin.CaptionTable;
import com.jallalor.mds.sdk.vin.bean.MatchVin.ExtendVinInfo;
import com.jallalor.mds.sdk.vin.bean.MatchVin.GroupIndex;
import com.jallalor.mds.sdk.vin.bean.RouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.RouteVersionInfo;
import com.jallalor.mds.sdk.vin.bean.VincRouteMenuTable;
import com.jallalor.mds.sdk.vin.bean.VincVciPathTable;
import com.jallalor.mds.sdk.vin.bean.VincVdsIndex;
import com.jallalor.mds.sdk.vin.bean.VincVehicleModelTable;
import com.jallalor.mds.sdk.vin.db.BrandFromVinDbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PathDBManager extends VciDBManager {

	/**
	 * Delegates to the inherited getActivePathDB and turns any exception into a null return after
	 * printing its stack trace. Callers therefore get null rather than an exception when the
	 * database for this country and brand cannot be opened; the inner query methods answer a null
	 * manager with null or an empty list.
	 */
	public synchronized static DbManager getActivePathDb(String country, String brand) {
		try {
			return getActivePathDB(country, brand);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same pattern as getActivePathDb for the VIN library database: failures are printed and
	 * reported as null.
	 */
	public synchronized static DbManager getVinLibDb() {
		try {
			return getVinLibDB();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Null-safe close used by most finally blocks here. A null manager, as left when opening
	 * failed, is skipped, and any exception from close is printed and swallowed so it cannot
	 * replace the value the try block is returning.
	 */
	public synchronized static void closeDb(DbManager dbManager) {
		if (dbManager != null) {
			try {
				dbManager.close();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static BrandRoute getBrandRoute(String vin) {
		return getBrandRoute(vin, false);
	}

	/**
	 * Opens the brand-from-VIN database only when vin is non-null, runs the SQL mask match and
	 * closes the database in finally. A null vin or any failure, including a failed open, yields
	 * null. isOtherBrand is passed through unchanged.
	 */
	public static BrandRoute getBrandRoute(String vin,boolean isOtherBrand) {
		DbManager dbManager = null;
		try {
			if (vin != null) {
				dbManager = BrandFromVinDbManager.getBrandFromVinDB();
                return getBrandRoute(vin, dbManager,isOtherBrand);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
        } finally {
			closeDb(dbManager);
        }
		return null;
    }

	/**
	 * Reads the first RouteVersionInfo row of the VIN library database. With no row, no database
	 * or an exception the result is null, and a database that was opened is closed in finally.
	 */
	public static RouteVersionInfo getBrandBrandFromVinVersion() {
		DbManager dbManager = null;
		try {
			dbManager = getVinLibDb();
			if (dbManager != null) {
				return dbManager.selector(RouteVersionInfo.class).findFirst();
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	public static BrandRoute getBrandRoute(String vin, DbManager dbManager)
			throws DbException {
        return getBrandRoute(vin, dbManager,false);
    }

    /**
     * Needs a VIN longer than three characters and a non-null manager, otherwise returns null
     * without querying. The cursor is read for at most one row and closed before returning; a
     * DbException from execQuery propagates to the caller.
     */
    public synchronized static BrandRoute getBrandRoute(String vin, DbManager dbManager,boolean isOtherBrand)
            throws DbException {
        // '*' in a stored mask matches any single character of the VIN
        if (vin!=null&&vin.length()>3&&dbManager!=null){
            // Each stored mask becomes a LIKE pattern by mapping '*' to '_', and the VIN is the
            // literal being tested, with its single quotes doubled so they stay inside the SQL
            // string. For a mask AB*D the pattern is AB_D, which ABCD matches. SQLite's LIKE folds
            // ASCII case by default. When several masks match, ORDER BY vin DESC keeps the
            // greatest. Under SQLite's default binary collation '*' sorts below digits and
            // letters, so a mask with a concrete character where another has '*' comes first.
            String  sql = String.format("select * from vin2brand where '%s' like REPLACE(vin,'*','_') ORDER BY vin DESC limit 1", vin.replace("'", "''"));
            Cursor cursor = dbManager.execQuery(sql);
            BrandRoute brandRoute = null;
            // The first two columns of the matched vin2brand row, in table column order, become
            // the BrandRoute; no matching row leaves the result null.
            if (cursor!=null&&cursor.moveToFirst()){
                brandRoute=new BrandRoute(cursor.getString(0),cursor.getString(1));

            }
            if (cursor != null) {
                cursor.close();
            }
            return brandRoute;


        }
		return null;
	}

	/**
	 * Looks up ExtendVinInfo by exact VIN in the vehicle database, returning null for a null VIN,
	 * no row or any exception. Whether opening the database throws or yields null, the exception
	 * is caught and null comes back; the finally block closes only a non-null manager.
	 */
	@Deprecated
	public synchronized static ExtendVinInfo getExtendVin(String vin) {
		if (vin != null) {
			DbManager dbManager = null;
			try {
				dbManager = getVinVehicleDB();
				return dbManager.selector(ExtendVinInfo.class).where("vin", "=", vin).findFirst();
			} catch (DbException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (dbManager != null) {
					try {
						dbManager.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}

    /**
     * 根据VIN进行匹配品牌
     */
	@Deprecated
	private static List<BrandRoute> matchVin(String vin, DbManager dbManager)
			throws DbException {
		// Returns a list rather than null, empty when the VIN is null, three characters or
		// shorter, or the manager is null. Candidates are narrowed in SQL to masks starting with
		// the VIN's first three characters, then each is checked position by position by
		// compareVinAndMaskVin.
		List<BrandRoute> matchVinBrand = new ArrayList<>();
		if (vin != null && vin.length() > 3 && dbManager != null) {
			String vinPro = vin.substring(0, 3);
			List<BrandRoute> brandRouteList = dbManager.selector(BrandRoute.class)
					.where("vin", "LIKE", vinPro + "%")
					.findAll();
			if (brandRouteList != null && brandRouteList.size() > 0) {
                LogUtil.de("TAG", "brandRouteList Size : " + brandRouteList.size());
				for (BrandRoute brandRoute : brandRouteList) {
					if (brandRoute != null && brandRoute.getVin() != null) {
                        if (compareVinAndMaskVin(vin, brandRoute)) {
                            matchVinBrand.add(brandRoute);
                        }
                    }
                }
			}
		}

        return matchVinBrand;

    }

    /**
     * 取出的vin是否符合当前vin的规则
     */
    @Deprecated
    private static boolean compareVinAndMaskVin(String vin, BrandRoute brandRoute) {
        if (!TextUtils.isEmpty(vin) && brandRoute != null && !TextUtils.isEmpty(brandRoute.getVin())) {
            String maskVin = brandRoute.getVin();

            // Copies the VIN and writes '*' into the copy wherever the mask has '*', then requires
            // the copy to equal the mask exactly, so every non-wildcard position must agree.
            // Example: mask AB*D with VIN ABCD gives AB*D, a match; VIN ABCE gives AB*E, no match.
            char[] maskVinArray = maskVin.toCharArray();
            StringBuilder tmpVin = new StringBuilder(vin);
            for (int i = 0; i < maskVinArray.length; i++) {
                if (maskVinArray[i] == '*') {
                    tmpVin.replace(i, i + 1, "*");
                }
            }

            return tmpVin.toString().equals(maskVin);
        }
        return false;
    }

	/**
	 * 根据VIN查询BrandRoute
	 */
	@Deprecated
	private static List<BrandRoute> queryBrandRoute(String vin, DbManager dbManager)
			throws DbException {

		// Needs a VIN longer than five characters. Tries prefixes of length 5, 4 and 3 in that
		// order, each padded with '*' to 17 characters by formatIgnoreVin. It returns the first
		// exact-match query that finds rows, so a longer known prefix wins, or null if none does.
		if (vin != null && vin.length() > 5 && dbManager != null) {
			List<BrandRoute> brandRoute = null;
			for (int i = 5; i >= 3; i--) {
				String queryString = formatIgnoreVin(vin, i);
				brandRoute = dbManager.selector(BrandRoute.class).where("vin", "=", queryString).findAll();
				if (brandRoute != null && brandRoute.size() > 0)
					return brandRoute;
			}
		}

		return null;
	}

	/**
	 * 格式化查询VIN
	 */
	@Deprecated
	private static String formatIgnoreVin(String vin, int length) {
		if (vin != null && vin.length() > length) {
			String vinStart = vin.substring(0, length);
			StringBuilder stringBuilder = new StringBuilder();
			// Appends one '*' for each position from length+1 through 17, that is 17 - length
			// stars. Example: length 5 on a 17-character VIN keeps its first five characters and
			// adds twelve stars. A VIN no longer than length comes back unchanged.
			for (int i = 17; i > length; i--) {
				stringBuilder.append("*");
			}
			vin = vinStart + stringBuilder.toString();
		}
		return vin;
	}

	/**
	 * 过滤匹配满足顺序的掩码
	 */
	@Deprecated
	private static BrandRoute filterBrandList(String vin, List<BrandRoute> brandRouteList) {
		// Among the masks that compareVinMask accepts, keeps the one with the fewest '*'
		// characters. Because the comparison is <=, a tie goes to the later entry in the list.
		// Returns null when the list is null or nothing matches.
		BrandRoute resultBrand = null;
		if (brandRouteList != null) {
			for (BrandRoute brandRoute : brandRouteList) {
				if (compareVinMask(vin, brandRoute.getVin())) {
					if (resultBrand == null) {
						resultBrand = brandRoute;
                    } else if (getIgnoreLength(brandRoute) <= getIgnoreLength(resultBrand)) {
						resultBrand = brandRoute;
					}
				}
			}
		}

		return resultBrand;
	}

	/**
	 * Counts '*' in the route's mask; a null route or mask counts as 0, which filterBrandList then
	 * ranks ahead of any mask with wildcards.
	 */
	@Deprecated
	private static int getIgnoreLength(BrandRoute brandRoute) {
		if (brandRoute != null && brandRoute.getVin() != null) {
			return frequency(brandRoute.getVin());
		}
		return 0;
	}

	/**
	 * Scans with indexOf and resumes one past each hit, so each '*' is counted once. Example:
	 * AB**C* gives 3. getIgnoreLength checks for null before calling.
	 */
	@Deprecated
	private static int frequency(String vin) {
		int count = 0;
		int index = 0;
		while ((index = vin.indexOf("*", index)) != -1) {
			count++;
			index++;
		}
		return count;
	}

	/**
	 * 比对当前VIN是否符合该掩码
	 *
	 * @return true VIN符合掩码规则，false VIN不符合掩码规则
	 */
	@Deprecated
	private static boolean compareVinMask(String vin, String maskVin) {
		// True only when the mask equals one of the strings getMaskVin produces for this VIN and
		// mask; null inputs or an empty candidate list give false.
		if (vin != null && maskVin != null) {
			List<String> ignoreMaskVin = getMaskVin(vin, maskVin);
			if (ignoreMaskVin.size() > 0) {
				for (String vinItem : ignoreMaskVin) {
					if (maskVin.equals(vinItem)) {
						return true;
					}
				}
			}
		}
		return false;

	}

    /**
     * Returns the first RouteMenuTable row whose enCountry and enBrand both equal the arguments,
     * or null when any argument is null or no row matches.
     */
    public synchronized static RouteMenuTable getRouteMenuTable(String enCountry, String enBrand, DbManager dbManager)
            throws DbException {
		if (dbManager != null && enCountry != null && enBrand != null) {
			return dbManager.selector(RouteMenuTable.class)
					.where("enCountry", "=", enCountry)
					.and("enBrand", "=", enBrand)
					.findFirst();
		}

		return null;
    }

    /**
     * Uses the candidate VDS keys from getMaskVin rather than the whole VIN.
     */
    public static List<GroupIndex> getGroupIndexList(String vin, String vdsCode, DbManager dbManager)
            throws DbException {
        return getGroupIndexList(vin, vdsCode, dbManager, false);
    }

    /**
     * Returns a non-null list unless an exception escapes; a null argument gives an empty one.
     * Finds the GroupIndex rows for the first candidate key that has any, then narrows them by the
     * production-date code from VinParser in up to four falling-back passes.
     */
    public synchronized static List<GroupIndex> getGroupIndexList(String vin, String vdsCode, DbManager dbManager,boolean needComplatVin)
            throws DbException {
        List<GroupIndex> result = new ArrayList<>();

        if (dbManager == null || vin == null || vdsCode == null) {
            return result;
        }

        // With needComplatVin the full VIN is the only key tried; otherwise the keys come from
        // getMaskVin in its order.
        List<String> brandMaskVinList = needComplatVin?new ArrayList<String>() :getMaskVin(vin, vdsCode);
        if (needComplatVin){
            brandMaskVinList.add(vin);
        }

        String carProductionDateSub = VinParser.getCarProductionDateSub(vin);

        List<GroupIndex> groupIndexList = null;

        // Stops at the first key whose query returns rows. If no key finds anything,
        // groupIndexList holds the last empty or null result and result stays empty.
        if (brandMaskVinList.size() > 0) {
			for (String maskVin : brandMaskVinList) {
				groupIndexList = dbManager.selector(GroupIndex.class)
                        .where("vds", "=", maskVin).findAll();
                if (groupIndexList != null && groupIndexList.size() > 0) {
                    break;
                }
            }
        }

        if (groupIndexList != null) {
            for (GroupIndex groupIndex : groupIndexList) {
                if (groupIndex == null) continue;
                // First pass: keep groups whose scope is a regular expression matching the date
                // code; a group with a null scope is skipped here. Example: code 09 against a
                // scope of 08|09|10 is kept.
                if (groupIndex.getScope() != null && carProductionDateSub.matches(groupIndex.getScope())) {
					result.add(groupIndex);
                }
            }

            // Second pass, reached only when nothing matched: if the date code parses to zero or
            // less, every group found is accepted. A non-numeric code makes parseInt throw
            // NumberFormatException out of this method.
            if (result.size() == 0 && Integer.parseInt(carProductionDateSub) <= 0) {
				result.addAll(groupIndexList);
            }

            if (result.size() == 0) {
				int caraProductionDateYear = Integer.parseInt(carProductionDateSub);
				// Third pass retries with the following year, zero-padded to two digits: code 09
				// becomes 10, code 05 becomes 06, and 99 becomes 100. Here a null scope counts as
				// a match.
				String caraProductionUp1Year = String.format(Locale.CHINA, "%02d", caraProductionDateYear + 1);
				for (GroupIndex groupIndex : groupIndexList) {
					if (groupIndex == null) continue;
					if (groupIndex.getScope() == null || caraProductionUp1Year.matches(groupIndex.getScope())) {
						result.add(groupIndex);
                    }
                }
                // Last resort: if the next year matches nothing either, every group found is
                // returned unfiltered, so a non-empty query result never ends as an empty list.
                if (result.size() == 0) {
					result.addAll(groupIndexList);
                }
            }
        }
        return result;
    }

    /**
     * 如果找不到车型，如果有多个默认VIN，返回第一个默认VIN
     */
    public synchronized static String matchBrandDefaultVin(String enCountry, String brandCode, DbManager dbMannager)
            throws DbException {
        // Returns null for null arguments, no route row, an empty attachment or an empty parsed
        // list. Otherwise the route's attachment is parsed as a JSON array of AttachmentBean, and
        // the defaultVin of its first element is returned.
        String defaultVin = null;

        if (enCountry == null || brandCode == null || dbMannager == null) {
            return defaultVin;
        }

        RouteMenuTable route = getRouteMenuTable(enCountry, brandCode, dbMannager);

        if (route != null) {
			String attachmentString = route.getAttachment();
            if (!TextUtils.isEmpty(attachmentString)) {
				List<AttachmentBean> accahmentList = GsonUtils.jsonToArrayList(attachmentString, AttachmentBean.class);
                if (accahmentList != null && accahmentList.size() > 0) {
					defaultVin = accahmentList.get(0).getDefaultVin();
                }
            }
        }

        return defaultVin;
    }

        /**
         * Loads every CaptionTable row into a new list; a null manager gives an empty list.
         */
        public synchronized static ArrayList<CaptionTable> getCaptionTableList(DbManager dbManager) throws DbException {
		ArrayList<CaptionTable> result = new ArrayList<>();
		if (dbManager != null) {
                result.addAll(dbManager.selector(CaptionTable.class).findAll());
        }
		return result;
    }

    /**
     * 加载所有此分组下的配置信息
     */
    public synchronized static ArrayList<CaptionTable> getCaptionTableList(List<GroupIndex> groupIndexList, DbManager dbManager)
            throws DbException {
		// Runs one query per GroupIndex, matching model_num, and concatenates the rows in list
		// order. Groups sharing a model number contribute the same rows twice, and a null or empty
		// group list gives an empty result.
		ArrayList<CaptionTable> result = new ArrayList<>();
		if (groupIndexList != null && dbManager != null) {
			for (GroupIndex bean : groupIndexList) {
				result.addAll(dbManager.selector(CaptionTable.class)
                        .where("model_num", "=", bean.getModelNum())
						.findAll());
            }
        }

        return result;
    }

    /**
     * Rows whose model_num equals modelNum, in a fresh list; a null manager gives an empty list
     * rather than null.
     */
    public synchronized static ArrayList<CaptionTable> getCaptionTableList(long modelNum, DbManager dbManager)
            throws DbException {

		ArrayList<CaptionTable> result = new ArrayList<>();
		if (dbManager != null) {
			result.addAll(dbManager.selector(CaptionTable.class)
                    .where("model_num", "=", modelNum)
					.findAll());
        }

        return result;
    }

    /**
     * Unlike the overloads above, a null manager here gives null, not an empty list.
     */
    public synchronized static List<CaptionTable> getCaptionTableList(String seriesName, DbManager dbManager)
            throws DbException {
        if (dbManager != null) {
            return dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.findAll();
		}
		return null;
	}

	public synchronized static List<CaptionTable> getCaptionTableList(String seriesName, String engCapacity, DbManager dbManager)
            throws DbException {
        if (dbManager != null) {
            // Each optional filter is appended as raw SQL of the form AND "column" = 'value' with
            // single quotes doubled. A null filter contributes an empty expression, so null means
            // any value. Example: engCapacity 2.0'T becomes AND "eng_capacity" = '2.0''T'.
            return dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.expr(engCapacity == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.findAll();
		}
		return null;
	}

	/**
	 * Adds an optional scope filter to the series and engine-capacity query, compared by equality
	 * on the scope column, not as a regular expression.
	 */
	public synchronized static List<CaptionTable> getCaptionTableList(String seriesName, String engCapacity, String scope, DbManager dbManager)
            throws DbException {
        if (dbManager != null) {
            return dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.expr(engCapacity == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.expr(scope == null
							? ""
							: String.format("AND \"%s\" = '%s'", "scope", scope.replaceAll("'", "''")))
					.findAll();
		}
		return null;
	}

	/**
	 * Extends the previous overload with an optional eng_type filter; each null filter is left out
	 * independently of the others.
	 */
	public synchronized static List<CaptionTable> getCaptionTableList(String seriesName, String engCapacity, String scope, String engType, DbManager dbManager)
            throws DbException {
        if (dbManager != null) {
            return dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.expr(engCapacity == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.expr(scope == null
							? ""
							: String.format("AND \"%s\" = '%s'", "scope", scope.replaceAll("'", "''")))
					.expr(engType == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_type", engType.replaceAll("'", "''")))
					.findAll();
		}
		return null;
	}

    /**
     * Requires seriesName, unlike the list overloads. Returns the first row matching the series
     * and every non-null filter, including reserve_value, so when several rows match, the one
     * returned depends on the database's row order.
     */
    public synchronized static CaptionTable getCaptionTable(String seriesName, String engCapacity, String scope, String engType, String reserveValue, DbManager dbManager)
            throws DbException {
        if (seriesName != null && dbManager != null) {
            return dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.expr(engCapacity == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.expr(scope == null
							? ""
							: String.format("AND \"%s\" = '%s'", "scope", scope.replaceAll("'", "''")))
					.expr(engType == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_type", engType.replaceAll("'", "''")))
					.expr(reserveValue == null
							? ""
							: String.format("AND \"%s\" = '%s'", "reserve_value", reserveValue.replaceAll("'", "''")))
					.findFirst();
		}
		return null;
	}

	/**
	 * Looks a caption row up by group_num, the value getActivePathTable later uses to fetch path
	 * rows.
	 */
	public synchronized static CaptionTable getCaptionTable(String captionNuber, DbManager dbManager) throws DbException {
		if (captionNuber != null && dbManager != null) {
			return dbManager.selector(CaptionTable.class).where("group_num", "=", captionNuber).findFirst();
        }

        return null;
    }

    /**
     * column serves both as the GROUP BY column and as the key read back from each DbModel. Rows
     * with either excluded model_num value are left out before grouping. One value per group is
     * returned after formatCaptionInfoList drops entries containing VIN and, for series, empty
     * ones.
     */
    public synchronized static ArrayList<String> getSeriesNameList(DbManager dbManager, String column)
            throws DbException {
        if (dbManager != null) {
            // The NOT IN clause lists the two excluded model numbers as bare numeric literals.
            WhereBuilder where = WhereBuilder.b()
                    .expr(String.format("%s NOT IN (%s , %s)", "model_num", "66666666666666666", "88888888888888888"));

            List<DbModel> mDbModels = dbManager.selector(CaptionTable.class)
                    .where(where)
					.groupBy(column)
					.findAll();
			return formatCaptionInfoList(mDbModels, column);
		}
		return null;
	}

    /**
     * Distinct series for one group_num, with the same model_num exclusions and filtering as
     * above; null when captionNumber or the manager is null.
     */
    public synchronized static ArrayList<String> getSeriesNameList(String captionNumber, DbManager dbManager)
            throws DbException {
        if (captionNumber != null && dbManager != null) {
            WhereBuilder where = WhereBuilder.b()
                    .expr(String.format("%s NOT IN (%s , %s)", "model_num", "66666666666666666", "88888888888888888"));

            List<DbModel> mDbModels = dbManager.selector(CaptionTable.class)
                    .where("group_num", "=", captionNumber).and(where)
					.groupBy("series")
					.findAll();

			return formatCaptionInfoList(mDbModels, "series");
		}
		return null;
	}

    /**
     * Distinct series for one model number, excluding the same two model_num values.
     */
    public synchronized static ArrayList<String> getSeriesNameList(long modelNumber, DbManager dbManager)
            throws DbException {
        if (dbManager != null) {
            WhereBuilder where = WhereBuilder.b()
                    .expr(String.format("%s NOT IN (%s , %s)", "model_num", "66666666666666666", "88888888888888888"));

            List<DbModel> mDbModels = dbManager.selector(CaptionTable.class)
					.where("model_num", "=", modelNumber).and(where)
                    .groupBy("series")
                    .findAll();

			return formatCaptionInfoList(mDbModels, "series");
		}
		return null;
	}

    /**
     * Not synchronized itself; each per-caption query takes the class lock on its own. Merges the
     * series of every caption's model number, keeping first-seen order.
     */
    public static ArrayList<String> getSeriesNameList(List<CaptionTable> captionTableList, DbManager dbManager)
            throws DbException {
        if (captionTableList != null) {
            ArrayList<String> result = new ArrayList<>();
            for (CaptionTable caption : captionTableList) {
                List<String> seriesList = getSeriesNameList(caption.getModelNum(), dbManager);
                if (seriesList != null){
                    // Dropping names already collected before appending keeps result free of
                    // duplicates across captions; seriesList is a fresh list from
                    // formatCaptionInfoList, so removing from it affects nothing else.
                    seriesList.removeAll(result);
                    result.addAll(seriesList);
                }
            }
            return result;
        }
		return null;
    }

    /**
     * Distinct eng_capacity values for a series via GROUP BY. Values containing VIN are dropped,
     * but an empty capacity is kept, since the empty-value rule applies only to the series column.
     */
    public synchronized static ArrayList<String> getEngCapacityList(String seriesName, DbManager dbManager)
            throws DbException {

        if (seriesName != null && dbManager != null) {
			List<DbModel> dbModelList = dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.groupBy("eng_capacity")
					.findAll();
			return formatCaptionInfoList(dbModelList, "eng_capacity");
		}
		return null;
	}

	/**
	 * In-memory variant: distinct engine capacities in first-seen order. Null rows are skipped,
	 * but a null capacity value is kept once because ArrayList.contains matches null. Each
	 * contains call scans the list, so cost grows with the square of the distinct count.
	 */
	public static ArrayList<String> getEngCapacityList(List<CaptionTable> captionTableList) {
		if (captionTableList != null) {
			ArrayList<String> captionElementList = new ArrayList<>();
			for (CaptionTable captionTable : captionTableList) {
				if (captionTable == null) continue;
				String engCapacityString = captionTable.getEngCapacity();
				if (!captionElementList.contains(engCapacityString)) {
					captionElementList.add(engCapacityString);
                }
            }
            return captionElementList;
        }

        return null;
    }

	/**
	 * Distinct scope values for a series, optionally limited to one engine capacity; scope values
	 * containing VIN are dropped by formatCaptionInfoList.
	 */
	public synchronized static ArrayList<String> getScopeList(String seriesName, String engCapacity, DbManager dbManager)
			throws DbException {

		if (seriesName != null && dbManager != null) {
			List<DbModel> list = dbManager.selector(CaptionTable.class)
					.where("series", "=", seriesName)
					.expr(engCapacity == null
							? ""
							: String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.groupBy("scope")
					.findAll();
			return formatCaptionInfoList(list, "scope");
		}
        return null;
    }

	/**
	 * Same first-seen de-duplication as getEngCapacityList, applied to the scope column.
	 */
	public static ArrayList<String> getScopeList(List<CaptionTable> captionTableList) {
		if (captionTableList != null) {
			ArrayList<String> captionElementList = new ArrayList<>();
			for (CaptionTable captionTable : captionTableList) {
				if (captionTable == null) continue;
				String engCapacityString = captionTable.getScope();
				if (!captionElementList.contains(engCapacityString)) {
					captionElementList.add(engCapacityString);
                }
            }
            return captionElementList;
        }

        return null;
    }

	/**
	 * Distinct eng_type values under the series and the optional capacity and scope filters.
	 */
	public synchronized static ArrayList<String> getEngTypeList(String seriesName, String engCapacity, String scope, DbManager dbManager)
			throws DbException {

        if (seriesName != null && dbManager != null) {
            List<DbModel> list = dbManager.selector(CaptionTable.class)
                    .where("series", "=", seriesName)
                    .expr(engCapacity == null
                            ? ""
                            : String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.expr(scope == null
							? ""
							: String.format("AND \"%s\" = '%s'", "scope", scope.replaceAll("'", "''")))
                    .groupBy("eng_type")
                    .findAll();
            return formatCaptionInfoList(list, "eng_type");
        }
        return null;
    }

	/**
	 * First-seen distinct engine types from the given rows, skipping null rows.
	 */
	public static ArrayList<String> getEngTypeList(List<CaptionTable> captionTableList) {
		if (captionTableList != null) {
			ArrayList<String> captionElementList = new ArrayList<>();
			for (CaptionTable captionTable : captionTableList) {
				if (captionTable == null) continue;
				String engCapacityString = captionTable.getEngType();
				if (!captionElementList.contains(engCapacityString)) {
					captionElementList.add(engCapacityString);
                }
            }
            return captionElementList;
        }

        return null;
    }

	/**
	 * Distinct reserve_value entries under the series and up to three optional filters.
	 */
	public synchronized static ArrayList<String> getReserveValueList(String seriesName, String engCapacity, String scope, String engType, DbManager dbManager)
            throws DbException {
        if (seriesName != null && dbManager != null) {
            List<DbModel> list = dbManager.selector(CaptionTable.class)
                    .where("series", "=", seriesName)
                    .expr(engCapacity == null
                            ? ""
                            : String.format("AND \"%s\" = '%s'", "eng_capacity", engCapacity.replaceAll("'", "''")))
					.expr(scope == null
							? ""
							: String.format("AND \"%s\" = '%s'", "scope", scope.replaceAll("'", "''")))
                    .expr(engType == null
                            ? ""
                            : String.format("AND \"%s\" = '%s'", "eng_type", engType.replaceAll("'", "''")))
                    .groupBy("reserve_value")
                    .findAll();
            return formatCaptionInfoList(list, "reserve_value");
        }
        return null;
    }

	/**
	 * First-seen distinct reserve values from the given rows, skipping null rows.
	 */
	public static ArrayList<String> getReserveValueList(List<CaptionTable> captionTableList) {
		if (captionTableList != null) {
			ArrayList<String> captionElementList = new ArrayList<>();
			for (CaptionTable captionTable : captionTableList) {
				if (captionTable == null) continue;
				String engCapacityString = captionTable.getReserveValue();
				if (!captionElementList.contains(engCapacityString)) {
					captionElementList.add(engCapacityString);
                }
            }
            return captionElementList;
        }

        return null;
    }

    /**
     * Reads column from each grouped DbModel's data map and skips any value that contains the text
     * VIN. When column is series it also skips null or empty values. Example: series values A,
     * VIN-1, empty and B give A, B; for eng_capacity an empty value would be kept. Null input
     * gives null.
     */
    private static ArrayList<String> formatCaptionInfoList(List<DbModel> captionInfoList, String column) {
        if (captionInfoList != null) {
            ArrayList<String> result = new ArrayList<>();
            for (DbModel info : captionInfoList) {
                String value = info.getDataMap().get(column);
                if ((value != null && value.contains("VIN")) || (TextUtils.equals("series", column) && TextUtils.isEmpty(value))) {
                    continue;
                }
                result.add(value);
            }
            return result;
        }
		return null;
	}

	/**
	 * Turns a date scope into readable years. Items are split on '|'. In each item, text before
	 * '[' is the year and text inside the brackets is split on '-', giving either a range joined
	 * by 至 or a single value, each passed through addDataHead with the year prefixed. Example:
	 * 08|12|95 gives 2008,2012, then a line break, then 1995. A null scope is returned unchanged.
	 */
	public static String getDateScopeName(String dateScope) {
		if (dateScope != null) {
			StringBuilder bulider = new StringBuilder();
			String[] firstList = dateScope.split("\\|");
			String year = "";
			int year_count = 0;
			for (int i = 0; i < firstList.length; i++) {
				String[] secondList = firstList[i].split("\\[");
                if (secondList.length > 0) {
                    year = secondList[0];
                    if (secondList.length > 1) {
						String date = secondList[1].split("]")[0];
						String[] dateList = date.split("-");
						addDataHead(dateList[0]);
						if (dateList.length > 1) {
							bulider.append(addDataHead(year + dateList[0]));
							bulider.append("至");
							bulider.append(addDataHead(year + dateList[1]));
						} else {
							bulider.append(addDataHead(year + dateList[0]));
						}

					} else {
						bulider.append(addDataHead(year));
					}
                    // Separators go only between items, so no trailing comma is written;
                    // year_count counts commas, and a line break follows each even count.
                    if (i + 1 < firstList.length) {
                        year_count++;
						bulider.append(",");
						if (i != 0 && year_count % 2 == 0) {
							bulider.append("\n");
						}
					}
                }
            }

            dateScope = bulider.toString();
        }

        return dateScope;
    }

	/**
	 * Adds a century to a string made only of digits: values above 50 get 19, the rest get 20, so
	 * 51 becomes 1951 and 50 becomes 2050. Null or non-digit input gives an empty string. So does
	 * a digit string too long for an int, whose NumberFormatException is caught here.
	 */
	private static String addDataHead(String year) {
		try {
			if (year != null && year.matches("[\\d]+")) {
				if (Integer.valueOf(year) > 50) {
					return "19" + year;
				} else {
					return "20" + year;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
    }

    /**
     * All ActivePathTable rows for a group number, or null for a null group number or manager; not
     * synchronized.
     */
    public static List<ActivePathTable> getActivePathTable(String groupNum, DbManager dbManager)
            throws DbException {
        if (groupNum != null && dbManager != null) {
			List<ActivePathTable> actionPathTableList = dbManager.selector(ActivePathTable.class)
					.where("group_num", "=", groupNum)
					.findAll();
			return actionPathTableList;
		}
		return null;
	}

	/**
	 * Resolves the chosen series, capacity, scope and engine type, plus an optional reserve value,
	 * to one caption row, then returns that row's active path rows. Returns null when any required
	 * value is null or no caption matches.
	 */
	public static List<ActivePathTable> getActivePathTable(String seriesName, String engCapacity, String scope, String engType, String reserveValue, DbManager dbManager)
            throws DbException {
        if (seriesName != null && engCapacity != null && scope != null && engType != null && dbManager != null) {
			CaptionTable captionTable = getCaptionTable(seriesName, engCapacity, scope, engType, reserveValue, dbManager);
			if (captionTable != null) {
				return getActivePathTable(captionTable.getGroupNum(), dbManager);
            }
        }

        return null;
    }

	/**
	 * ********getCaptionTableList**************
	 */
	public static ArrayList<CaptionTable> getCaptionTableListByModelNum(String country, String brand, long modelNumber) {
		// Opens the active-path database for the country and brand, returns the rows for
		// modelNumber and closes the database in finally. The return value is computed before the
		// close runs, and any failure gives null.
		DbManager dbManager = null;
		try {
			if (country != null && brand != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(modelNumber, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Every caption row for the country and brand, or null if either is null or an exception
	 * occurs. An open that returns null yields an empty list from the inner method rather than
	 * null.
	 */
	public static ArrayList<CaptionTable> getCaptionTableList(String country, String brand) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Rows of one series; a failed open gives null, because the inner method returns null for a
	 * null manager.
	 */
	public static List<CaptionTable> getCaptionTableList(String country, String brand, String seriesName) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && seriesName != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(seriesName, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * engCapacity may be null, which drops that filter, while country, brand and seriesName must
	 * be non-null.
	 */
	public static List<CaptionTable> getCaptionTableList(String country, String brand, String seriesName, String engCapacity) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && seriesName != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(seriesName, engCapacity, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * engCapacity and scope are optional filters here; only country, brand and seriesName are
	 * required.
	 */
	public static List<CaptionTable> getCaptionTableList(String country, String brand, String seriesName, String engCapacity, String scope) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && seriesName != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(seriesName, engCapacity, scope, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Four-filter version; engCapacity, scope and engType may each be null to skip that filter.
	 */
	public static List<CaptionTable> getCaptionTableList(String country, String brand, String seriesName, String engCapacity, String scope, String engType) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && seriesName != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(seriesName, engCapacity, scope, engType, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Runs the same series, capacity and scope query as the five-argument getCaptionTableList.
	 */
	public static List<CaptionTable> filterCaptionTableList(String country, String brand, String seriesName, String engCapacity, String scope) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && seriesName != null) {
				dbManager = getActivePathDb(country, brand);
				return getCaptionTableList(seriesName, engCapacity, scope, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * Requires every selection except reserveValue, which may be null to leave that filter out;
     * returns the first matching row.
     */
    public static CaptionTable getCaptionTable(String country, String brand, String seriesName, String engCapacity, String scope, String engType, String reserveValue) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null && seriesName != null && engCapacity != null && scope != null && engType != null) {
                dbManager = getActivePathDb(country, brand);
                return getCaptionTable(seriesName, engCapacity, scope, engType, reserveValue, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * @param column column to group by, e.g. series
     */
    public static List<String> getSeriesNameListWithColumnSeries(String country, String brand, String column) {
        // Passes column straight through as the grouping column.
        DbManager dbManager = null;
        try {
            if (country != null && brand != null) {
                dbManager = getActivePathDb(country, brand);
                return getSeriesNameList(dbManager, column);
            }
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Series names for one group number in the database for this country and brand.
	 */
	public static List<String> getSeriesNameList(String country, String brand, String captionNumber) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && captionNumber != null) {
				dbManager = getActivePathDb(country, brand);
				return getSeriesNameList(captionNumber, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Series names for one model number; modelNumber is a primitive, so only country and brand are
	 * checked.
	 */
	public static List<String> getSeriesNameList(String country, String brand, long modelNumber) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null) {
				dbManager = getActivePathDb(country, brand);
				return getSeriesNameList(modelNumber, dbManager);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeDb(dbManager);
		}
		return null;
	}

	/**
	 * Opens the database once and reuses it for every per-caption query before closing it.
	 */
	public static List<String> getSeriesNameList(String country, String brand, List<CaptionTable> captionTableList) {
		DbManager dbManager = null;
		try {
			if (country != null && brand != null && captionTableList != null) {
				dbManager = getActivePathDb(country, brand);
				return getSeriesNameList(captionTableList, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * seriesName is not checked here; a null one reaches the inner method, which returns null
     * without querying.
     */
    public static List<String> getEngCapacityList(String country, String brand, String seriesName) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null) {
                dbManager = getActivePathDb(country, brand);
                return getEngCapacityList(seriesName, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * Requires engCapacity, even though the inner query would accept null as no filter.
     */
    public static List<String> getScopeList(String country, String brand, String seriesName, String engCapacity) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null && seriesName != null && engCapacity != null) {
                dbManager = getActivePathDb(country, brand);
                return getScopeList(seriesName, engCapacity, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * Requires capacity and scope, which the inner query would otherwise treat as optional.
     */
    public static List<String> getEngTypeList(String country, String brand, String seriesName, String engCapacity, String scope) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null && seriesName != null && engCapacity != null && scope != null) {
                dbManager = getActivePathDb(country, brand);
                return getEngTypeList(seriesName, engCapacity, scope, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * reserveValue alone may be null; the inner method then ignores it when choosing the caption
     * row.
     */
    public static List<ActivePathTable> getActivePathTableList(String country, String brand, String seriesName, String engCapacity, String scope, String engType, String reserveValue) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null && seriesName != null && engCapacity != null && scope != null && engType != null) {
                dbManager = getActivePathDb(country, brand);
                return getActivePathTable(seriesName, engCapacity, scope, engType, reserveValue, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * The same brand string both opens the database and serves as enBrand in the route lookup.
     */
    public static String matchBrandDefaultVin(String country, String brand) {
        DbManager dbManager = null;
        try {
            if (country != null && brand != null) {
                dbManager = getActivePathDb(country, brand);
                return matchBrandDefaultVin(country, brand, dbManager);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * Same lookup as getRouteMenuTable against the VincRouteMenuTable mapping: first row matching
     * both country and brand, or null.
     */
    public synchronized static VincRouteMenuTable getVincRouteMenuTable(String enCountry, String enBrand, DbManager dbManager)
            throws DbException {
        if (dbManager != null && enCountry != null && enBrand != null) {
            return dbManager.selector(VincRouteMenuTable.class)
                    .where("enCountry", "=", enCountry)
                    .and("enBrand", "=", enBrand)
                    .findFirst();
        }

        return null;
    }

    /**
     * First VincVdsIndex row whose vds equals the argument exactly; null input gives null.
     */
    public synchronized static VincVdsIndex getVincVdsIndexTable(String vds, DbManager dbManager)
            throws DbException {
        if (dbManager != null && vds != null) {
            return dbManager.selector(VincVdsIndex.class).where("vds", "=", vds).findFirst();
        }
        return null;
    }


	/**
	 * Only systemCode is null-checked, so the manager must be non-null whenever systemCode is.
	 */
	public static VincVciPathTable vincGetVciPathTable(String systemCode, DbManager dbManager) throws DbException {
		if (systemCode != null) {
			return dbManager.selector(VincVciPathTable.class).where("system_code", "=", systemCode).findFirst();
        }
        return null;
    }

    /**
     * Every VincVehicleModelTable row; the caller supplies an open manager and stays responsible
     * for closing it.
     */
    public static List<VincVehicleModelTable> vincGetVehicleModels(DbManager dbManager) throws DbException {
        return dbManager.selector(VincVehicleModelTable.class).findAll();
    }

    /**
     * selectType: 12 series, 13 engine capacity, 14 scope, 15 engine type, 16 reserve value
     */
    public static List<String> getShowEnStringWithSelectType(List<String> modelNumberList, String country, String brand, int selectType) {
        // For each value in modelNumberList, finds the first caption row whose column for
        // selectType equals it and collects that row's English counterpart. Values with no row are
        // skipped, so the output can be shorter than the input. Type 14 and any unknown type
        // return null after the finally block closes the database. A null modelNumberList throws
        // inside the try and ends as null.
        List<String> seriesList = new ArrayList<>();
        DbManager dbManager = null;
        try {
            if (country != null && brand != null) {
                dbManager = getActivePathDb(country, brand);

                // Passing a column name string selects the three-argument getCaptionTable
                // overload, whose first parameter is the column to match.
                if (selectType == 12){
                    for (String seriesString : modelNumberList) {
                        CaptionTable captionTable = getCaptionTable("series",seriesString, dbManager);
                        if (captionTable != null){
                            seriesList.add(captionTable.getSeriesEn());
                        }
                    }
                } else if (selectType == 13){
                    for (String engCapacityString : modelNumberList) {
                        CaptionTable captionTable = getCaptionTable("eng_capacity",engCapacityString, dbManager);
                        if (captionTable != null){
                            seriesList.add(captionTable.getEngCapacity_en());
                        }
                    }
                } else if (selectType == 14){
                    return null;
                } else if (selectType == 15){
                    for (String engTypeString : modelNumberList) {
                        CaptionTable captionTable = getCaptionTable("eng_type",engTypeString, dbManager);
                        if (captionTable != null){
                            seriesList.add(captionTable.getEngType_en());
                        }
                    }
                } else if (selectType == 16){
                    for (String reserveString : modelNumberList) {
                        CaptionTable captionTable = getCaptionTable("reserve_value",reserveString, dbManager);
                        if (captionTable != null){
                            seriesList.add(captionTable.getReserveValue_en());
                        }
                    }
                } else {
                    return null;
                }

                return seriesList;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDb(dbManager);
        }
        return null;
    }

    /**
     * Generic single-column lookup: columnName picks the column and captionNuber is the value it
     * must equal. Returns the first matching row, or null when the value or manager is null.
     */
    public synchronized static CaptionTable getCaptionTable(String columnName, String captionNuber, DbManager dbManager) throws DbException {
        if (captionNuber != null && dbManager != null) {
            return dbManager.selector(CaptionTable.class).where(columnName, "=", captionNuber).findFirst();
        }

        return null;
    }
}
