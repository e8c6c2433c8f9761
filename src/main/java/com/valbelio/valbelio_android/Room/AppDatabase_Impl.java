package com.valbelio.valbelio_android.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class that Room.databaseBuilder loads by name for AppDatabase, written by hand in
 * the form Room 2.6.1 generates. The tables and columns are the ones the *_Impl DAOs read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile SurveyDao _surveyDao;

  private volatile ResearchInfoDao _researchInfoDao;

  private volatile OtherInfoDao _otherInfoDao;

  private volatile PlotDao _plotDao;

  private volatile WorkPlanDao _workPlanDao;

  private volatile DrawingDao _drawingDao;

  private volatile BlackBoardDao _blackBoardDao;

  private volatile BlackBoardFormatDao _blackBoardFormatDao;

  private volatile FortificationDao _fortificationDao;

  private volatile BaseInfoDao _baseInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `workPlanId` INTEGER NOT NULL, `idNo` TEXT NOT NULL, `buildingId` INTEGER NOT NULL, `stepId` INTEGER NOT NULL, `floorId` INTEGER NOT NULL, `part` INTEGER NOT NULL, `buildingMaterialId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `companyType` INTEGER, `isNeedSpecimen` INTEGER NOT NULL, `isCollectSpecimen` INTEGER NOT NULL, `specimenId` INTEGER NOT NULL, `materialNameId` INTEGER NOT NULL, `includeJudgeId` INTEGER NOT NULL, `reasonId` TEXT NOT NULL, `levelId` INTEGER NOT NULL, `date` TEXT NOT NULL, `staffId` INTEGER NOT NULL, `images` TEXT, `drawingId` INTEGER NOT NULL, `plotId` INTEGER NOT NULL, `plotColorR` INTEGER NOT NULL, `plotColorG` INTEGER NOT NULL, `plotColorB` INTEGER NOT NULL, `plotX` INTEGER, `plotY` INTEGER, `remarks` TEXT NOT NULL, `noSurveyFlag` INTEGER NOT NULL, `thickness` INTEGER, `isComplete` INTEGER NOT NULL DEFAULT 0, `plotDataId` INTEGER NOT NULL, `workPlanDataId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ResearchInfoData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `buildings` TEXT NOT NULL, `steps` TEXT NOT NULL, `floors` TEXT NOT NULL, `includes` TEXT NOT NULL, `reasons` TEXT NOT NULL, `levels` TEXT NOT NULL, `materialNames` TEXT NOT NULL, `buildingMaterials` TEXT NOT NULL, `surveyMethod` TEXT NOT NULL, `staffs` TEXT NOT NULL, `company` TEXT NOT NULL, `part` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OtherInfoData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `hasHistory` TEXT, `researchOrganization` TEXT, `surveyPeriod` TEXT, `analysisCompany` TEXT, `hasReport` TEXT, `information` TEXT, `completionDate` TEXT, `reconstructionHistoriesDate1` TEXT, `reconstructionHistoriesStatus1` TEXT, `reconstructionHistoriesRoom1` TEXT, `asbestosBookHistoriesDate1` TEXT, `asbestosBookHistoriesStatus1` TEXT, `asbestosBookHistoriesRoom1` TEXT, `asbestosBookHistoriesDisposalMethod1` TEXT, `reconstructionHistoriesDate2` TEXT, `reconstructionHistoriesStatus2` TEXT, `reconstructionHistoriesRoom2` TEXT, `asbestosBookHistoriesDate2` TEXT, `asbestosBookHistoriesStatus2` TEXT, `asbestosBookHistoriesRoom2` TEXT, `asbestosBookHistoriesDisposalMethod2` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_OtherInfoData_fortificationId` ON `OtherInfoData` (`fortificationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlotData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `drawingId` INTEGER NOT NULL, `id` INTEGER, `R` INTEGER NOT NULL, `G` INTEGER NOT NULL, `B` INTEGER NOT NULL, `posX` INTEGER NOT NULL, `posY` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `WorkPlanData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `idWorkPlan` TEXT, `building` TEXT, `step` TEXT, `floors` TEXT, `include` TEXT, `level` TEXT, `part` TEXT, `buildingMaterial` TEXT, `materialName` TEXT, `method` TEXT, `evidence` TEXT, `company` TEXT, `manager` TEXT, `etc` TEXT, `subDate` TEXT, `mainDate` TEXT, `noSurveyFlag` INTEGER NOT NULL, `imagePaths` TEXT, `plotId` INTEGER, `plotX` INTEGER NOT NULL, `plotY` INTEGER NOT NULL, `plotColorR` INTEGER NOT NULL, `plotColorG` INTEGER NOT NULL, `plotColorB` INTEGER NOT NULL, `isNeedSpecimen` INTEGER NOT NULL, `isCollectSpecimen` INTEGER NOT NULL, `specimenId` TEXT, `thickness` INTEGER, `drawingId` INTEGER, `editByApp` INTEGER NOT NULL, `plotDataId` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DrawingData` (`dataId` INTEGER NOT NULL, `fortificationId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `reductionRatio` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BlackBoard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `name` TEXT, `remark` TEXT, `isDelete` INTEGER NOT NULL, `formatId` INTEGER NOT NULL, `place` TEXT, `position` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BlackBoardFormat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `title1` TEXT NOT NULL, `title2` TEXT NOT NULL, `isDelete` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fortification` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `fortificationId` INTEGER NOT NULL, `title` TEXT NOT NULL, `span` TEXT NOT NULL, `address` TEXT NOT NULL, `imagePaths` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `BaseInfoData` (`dataId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fortificationId` INTEGER NOT NULL, `title` TEXT, `span` TEXT, `address` TEXT, `info` TEXT, `businessPersonName` TEXT, `businessPersonAddress` TEXT, `manager` TEXT, `analysisCompany` TEXT, `analysisCompanyPhone` TEXT, `buildingName` TEXT, `buildingOwner` TEXT, `extensionOrRenovation` TEXT, `constructionStartDate` TEXT, `antiFire` TEXT, `structure` TEXT, `steps` TEXT, `totalFloorArea` TEXT, `workpiece` TEXT, `etc` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66f92c23d6cb15efc6c99e016c270f72')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SurveyData`");
        db.execSQL("DROP TABLE IF EXISTS `ResearchInfoData`");
        db.execSQL("DROP TABLE IF EXISTS `OtherInfoData`");
        db.execSQL("DROP TABLE IF EXISTS `PlotData`");
        db.execSQL("DROP TABLE IF EXISTS `WorkPlanData`");
        db.execSQL("DROP TABLE IF EXISTS `DrawingData`");
        db.execSQL("DROP TABLE IF EXISTS `BlackBoard`");
        db.execSQL("DROP TABLE IF EXISTS `BlackBoardFormat`");
        db.execSQL("DROP TABLE IF EXISTS `fortification`");
        db.execSQL("DROP TABLE IF EXISTS `BaseInfoData`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Kept simple: each table must exist with every column its DAO reads and writes. Column
      // types, defaults and keys are not compared.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final List<String> _columnsSurveyData = Arrays.asList("dataId", "fortificationId", "workPlanId", "idNo", "buildingId", "stepId", "floorId", "part", "buildingMaterialId", "companyId", "companyType", "isNeedSpecimen", "isCollectSpecimen", "specimenId", "materialNameId", "includeJudgeId", "reasonId", "levelId", "date", "staffId", "images", "drawingId", "plotId", "plotColorR", "plotColorG", "plotColorB", "plotX", "plotY", "remarks", "noSurveyFlag", "thickness", "isComplete", "plotDataId", "workPlanDataId");
        final TableInfo _existingSurveyData = TableInfo.read(db, "SurveyData");
        if (!_existingSurveyData.columns.keySet().containsAll(_columnsSurveyData)) {
          return new RoomOpenHelper.ValidationResult(false, "SurveyData.\n Expected columns:\n" + _columnsSurveyData + "\n Found:\n" + _existingSurveyData);
        }
        final List<String> _columnsResearchInfoData = Arrays.asList("dataId", "fortificationId", "buildings", "steps", "floors", "includes", "reasons", "levels", "materialNames", "buildingMaterials", "surveyMethod", "staffs", "company", "part");
        final TableInfo _existingResearchInfoData = TableInfo.read(db, "ResearchInfoData");
        if (!_existingResearchInfoData.columns.keySet().containsAll(_columnsResearchInfoData)) {
          return new RoomOpenHelper.ValidationResult(false, "ResearchInfoData.\n Expected columns:\n" + _columnsResearchInfoData + "\n Found:\n" + _existingResearchInfoData);
        }
        final List<String> _columnsOtherInfoData = Arrays.asList("dataId", "fortificationId", "hasHistory", "researchOrganization", "surveyPeriod", "analysisCompany", "hasReport", "information", "completionDate", "reconstructionHistoriesDate1", "reconstructionHistoriesStatus1", "reconstructionHistoriesRoom1", "asbestosBookHistoriesDate1", "asbestosBookHistoriesStatus1", "asbestosBookHistoriesRoom1", "asbestosBookHistoriesDisposalMethod1", "reconstructionHistoriesDate2", "reconstructionHistoriesStatus2", "reconstructionHistoriesRoom2", "asbestosBookHistoriesDate2", "asbestosBookHistoriesStatus2", "asbestosBookHistoriesRoom2", "asbestosBookHistoriesDisposalMethod2");
        final TableInfo _existingOtherInfoData = TableInfo.read(db, "OtherInfoData");
        if (!_existingOtherInfoData.columns.keySet().containsAll(_columnsOtherInfoData)) {
          return new RoomOpenHelper.ValidationResult(false, "OtherInfoData.\n Expected columns:\n" + _columnsOtherInfoData + "\n Found:\n" + _existingOtherInfoData);
        }
        final List<String> _columnsPlotData = Arrays.asList("dataId", "fortificationId", "drawingId", "id", "R", "G", "B", "posX", "posY", "isDelete");
        final TableInfo _existingPlotData = TableInfo.read(db, "PlotData");
        if (!_existingPlotData.columns.keySet().containsAll(_columnsPlotData)) {
          return new RoomOpenHelper.ValidationResult(false, "PlotData.\n Expected columns:\n" + _columnsPlotData + "\n Found:\n" + _existingPlotData);
        }
        final List<String> _columnsWorkPlanData = Arrays.asList("dataId", "fortificationId", "id", "idWorkPlan", "building", "step", "floors", "include", "level", "part", "buildingMaterial", "materialName", "method", "evidence", "company", "manager", "etc", "subDate", "mainDate", "noSurveyFlag", "imagePaths", "plotId", "plotX", "plotY", "plotColorR", "plotColorG", "plotColorB", "isNeedSpecimen", "isCollectSpecimen", "specimenId", "thickness", "drawingId", "editByApp", "plotDataId");
        final TableInfo _existingWorkPlanData = TableInfo.read(db, "WorkPlanData");
        if (!_existingWorkPlanData.columns.keySet().containsAll(_columnsWorkPlanData)) {
          return new RoomOpenHelper.ValidationResult(false, "WorkPlanData.\n Expected columns:\n" + _columnsWorkPlanData + "\n Found:\n" + _existingWorkPlanData);
        }
        final List<String> _columnsDrawingData = Arrays.asList("dataId", "fortificationId", "id", "name", "url", "reductionRatio");
        final TableInfo _existingDrawingData = TableInfo.read(db, "DrawingData");
        if (!_existingDrawingData.columns.keySet().containsAll(_columnsDrawingData)) {
          return new RoomOpenHelper.ValidationResult(false, "DrawingData.\n Expected columns:\n" + _columnsDrawingData + "\n Found:\n" + _existingDrawingData);
        }
        final List<String> _columnsBlackBoard = Arrays.asList("id", "fortificationId", "type", "isDefault", "name", "remark", "isDelete", "formatId", "place", "position");
        final TableInfo _existingBlackBoard = TableInfo.read(db, "BlackBoard");
        if (!_existingBlackBoard.columns.keySet().containsAll(_columnsBlackBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "BlackBoard.\n Expected columns:\n" + _columnsBlackBoard + "\n Found:\n" + _existingBlackBoard);
        }
        final List<String> _columnsBlackBoardFormat = Arrays.asList("id", "fortificationId", "title1", "title2", "isDelete");
        final TableInfo _existingBlackBoardFormat = TableInfo.read(db, "BlackBoardFormat");
        if (!_existingBlackBoardFormat.columns.keySet().containsAll(_columnsBlackBoardFormat)) {
          return new RoomOpenHelper.ValidationResult(false, "BlackBoardFormat.\n Expected columns:\n" + _columnsBlackBoardFormat + "\n Found:\n" + _existingBlackBoardFormat);
        }
        final List<String> _columnsFortification = Arrays.asList("dataId", "id", "fortificationId", "title", "span", "address", "imagePaths");
        final TableInfo _existingFortification = TableInfo.read(db, "fortification");
        if (!_existingFortification.columns.keySet().containsAll(_columnsFortification)) {
          return new RoomOpenHelper.ValidationResult(false, "fortification.\n Expected columns:\n" + _columnsFortification + "\n Found:\n" + _existingFortification);
        }
        final List<String> _columnsBaseInfoData = Arrays.asList("dataId", "fortificationId", "title", "span", "address", "info", "businessPersonName", "businessPersonAddress", "manager", "analysisCompany", "analysisCompanyPhone", "buildingName", "buildingOwner", "extensionOrRenovation", "constructionStartDate", "antiFire", "structure", "steps", "totalFloorArea", "workpiece", "etc");
        final TableInfo _existingBaseInfoData = TableInfo.read(db, "BaseInfoData");
        if (!_existingBaseInfoData.columns.keySet().containsAll(_columnsBaseInfoData)) {
          return new RoomOpenHelper.ValidationResult(false, "BaseInfoData.\n Expected columns:\n" + _columnsBaseInfoData + "\n Found:\n" + _existingBaseInfoData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "66f92c23d6cb15efc6c99e016c270f72", "66f92c23d6cb15efc6c99e016c270f72");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SurveyData","ResearchInfoData","OtherInfoData","PlotData","WorkPlanData","DrawingData","BlackBoard","BlackBoardFormat","fortification","BaseInfoData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SurveyData`");
      _db.execSQL("DELETE FROM `ResearchInfoData`");
      _db.execSQL("DELETE FROM `OtherInfoData`");
      _db.execSQL("DELETE FROM `PlotData`");
      _db.execSQL("DELETE FROM `WorkPlanData`");
      _db.execSQL("DELETE FROM `DrawingData`");
      _db.execSQL("DELETE FROM `BlackBoard`");
      _db.execSQL("DELETE FROM `BlackBoardFormat`");
      _db.execSQL("DELETE FROM `fortification`");
      _db.execSQL("DELETE FROM `BaseInfoData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SurveyDao.class, SurveyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResearchInfoDao.class, ResearchInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OtherInfoDao.class, OtherInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlotDao.class, PlotDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkPlanDao.class, WorkPlanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DrawingDao.class, DrawingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlackBoardDao.class, BlackBoardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlackBoardFormatDao.class, BlackBoardFormatDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FortificationDao.class, FortificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BaseInfoDao.class, BaseInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SurveyDao SurveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public ResearchInfoDao ResearchInfoDao() {
    if (_researchInfoDao != null) {
      return _researchInfoDao;
    } else {
      synchronized(this) {
        if(_researchInfoDao == null) {
          _researchInfoDao = new ResearchInfoDao_Impl(this);
        }
        return _researchInfoDao;
      }
    }
  }

  @Override
  public OtherInfoDao OtherInfoDao() {
    if (_otherInfoDao != null) {
      return _otherInfoDao;
    } else {
      synchronized(this) {
        if(_otherInfoDao == null) {
          _otherInfoDao = new OtherInfoDao_Impl(this);
        }
        return _otherInfoDao;
      }
    }
  }

  @Override
  public PlotDao PlotDao() {
    if (_plotDao != null) {
      return _plotDao;
    } else {
      synchronized(this) {
        if(_plotDao == null) {
          _plotDao = new PlotDao_Impl(this);
        }
        return _plotDao;
      }
    }
  }

  @Override
  public WorkPlanDao WorkPlanDao() {
    if (_workPlanDao != null) {
      return _workPlanDao;
    } else {
      synchronized(this) {
        if(_workPlanDao == null) {
          _workPlanDao = new WorkPlanDao_Impl(this);
        }
        return _workPlanDao;
      }
    }
  }

  @Override
  public DrawingDao DrawingDao() {
    if (_drawingDao != null) {
      return _drawingDao;
    } else {
      synchronized(this) {
        if(_drawingDao == null) {
          _drawingDao = new DrawingDao_Impl(this);
        }
        return _drawingDao;
      }
    }
  }

  @Override
  public BlackBoardDao BlackBoardDao() {
    if (_blackBoardDao != null) {
      return _blackBoardDao;
    } else {
      synchronized(this) {
        if(_blackBoardDao == null) {
          _blackBoardDao = new BlackBoardDao_Impl(this);
        }
        return _blackBoardDao;
      }
    }
  }

  @Override
  public BlackBoardFormatDao BlackBoardFormatDao() {
    if (_blackBoardFormatDao != null) {
      return _blackBoardFormatDao;
    } else {
      synchronized(this) {
        if(_blackBoardFormatDao == null) {
          _blackBoardFormatDao = new BlackBoardFormatDao_Impl(this);
        }
        return _blackBoardFormatDao;
      }
    }
  }

  @Override
  public FortificationDao FortificationDao() {
    if (_fortificationDao != null) {
      return _fortificationDao;
    } else {
      synchronized(this) {
        if(_fortificationDao == null) {
          _fortificationDao = new FortificationDao_Impl(this);
        }
        return _fortificationDao;
      }
    }
  }

  @Override
  public BaseInfoDao BaseInfoDao() {
    if (_baseInfoDao != null) {
      return _baseInfoDao;
    } else {
      synchronized(this) {
        if(_baseInfoDao == null) {
          _baseInfoDao = new BaseInfoDao_Impl(this);
        }
        return _baseInfoDao;
      }
    }
  }
}
