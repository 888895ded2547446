package com.mimemex.stone2.main;

//合同变更详情
public class ContractAmends_DetailActivity {
}
