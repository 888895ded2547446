-- Sample data of the company server stand-in (stubs/server): the tables the app's SQL and PO classes
-- name, in schema dbo of database shbx. Loaded at start; "{ConnectionUrl}" becomes the server's address.
-- Sample user: userCode test (or mobile 13800000000), password 123456: userID 100, personID 1001.
-- Current project 2 (project 1 is still in planning); construction contract 3001, design contract 3000.

CREATE TABLE Department (deptID BIGINT PRIMARY KEY, deptName VARCHAR, tel VARCHAR, addr VARCHAR);
INSERT INTO Department VALUES
 (1, '公司总部', '021-60000000', '上海市徐汇区示例路100号'),
 (2, '设计中心', '021-60000001', '上海市徐汇区示例路100号3楼'),
 (3, '工程部', '021-60000002', '上海市徐汇区示例路100号5楼'),
 (4, '客户服务部', '400-600-0000', '上海市徐汇区示例路100号1楼'),
 (5, '浦东分公司', '021-50000000', '上海市浦东新区样板大道8号');

CREATE TABLE Person (personID BIGINT PRIMARY KEY, personName VARCHAR, mobile VARCHAR, tel VARCHAR);
INSERT INTO Person VALUES
 (1001, '测试客户', '13800000000', '021-00000000'),
 (2001, '张设计', '13900000001', NULL),
 (2002, '李经理', '13900000002', NULL),
 (2003, '王监理', '13900000003', NULL),
 (2004, '赵客服', NULL, NULL);

-- SysUser: who the app signs in as and who works on cases; wfUser: the account (a customer's, userType 17, is coded by mobile).
CREATE TABLE SysUser (userID BIGINT PRIMARY KEY, userCode VARCHAR, userName VARCHAR, mobile VARCHAR, personID BIGINT, deptID BIGINT);
INSERT INTO SysUser VALUES
 (100, 'test', '测试客户', '13800000000', 1001, NULL),
 (201, 'zhangsj', '张设计', '13900000001', 2001, 2),
 (202, 'lijl', '李经理', '13900000002', 2002, 3),
 (203, 'wangjl', '王监理', '13900000003', 2003, 3),
 (204, 'zhaokf', '赵客服', NULL, 2004, 4);
CREATE TABLE wfUser (userID BIGINT PRIMARY KEY, userCode VARCHAR, userType INT, personID BIGINT, password VARCHAR, status INT,
 defModuleCode VARCHAR, mailServerID BIGINT, mailAccountPwd VARCHAR, lastModified TIMESTAMP);
INSERT INTO wfUser (userID, userCode, userType, personID, password, status) VALUES
 (100, '13800000000', 17, 1001, '123456', 1),
 (201, 'zhangsj', 1, 2001, '123456', 1),
 (202, 'lijl', 1, 2002, '123456', 1),
 (203, 'wangjl', 1, 2003, '123456', 1),
 (204, 'zhaokf', 1, 2004, '123456', 1);
CREATE TABLE Prospect (prospectID BIGINT PRIMARY KEY, personID BIGINT, personName VARCHAR, mobile VARCHAR, tel VARCHAR, status INT, createDate TIMESTAMP);
INSERT INTO Prospect VALUES (1, 1001, '测试客户', '13800000000', '021-00000000', 1, '2024-02-20 10:00:00');
CREATE TABLE AppDevice (userID BIGINT, deviceCode VARCHAR, deviceType INT, createDate TIMESTAMP);
-- A customer on the company's records who has not registered in the app yet (no password); one project, 24001.
INSERT INTO Person VALUES (24001, '新客户', '13800024001', NULL);
INSERT INTO SysUser VALUES (24001, '13800024001', '新客户', '13800024001', 24001, NULL);
INSERT INTO wfUser (userID, userCode, userType, personID, password, status) VALUES (24001, '13800024001', 17, 24001, NULL, 1);

-- The SMS records Sendsms writes through ContentSQL (a ShortMessage and its Message share one new messageID).
CREATE TABLE ShortMessage (messageID BIGINT, mobile VARCHAR, status INT, sendTime TIMESTAMP, feedbackError VARCHAR);
CREATE TABLE Message (messageID BIGINT, messageTitle VARCHAR, createDate TIMESTAMP);
INSERT INTO Message VALUES (1, '欢迎使用', '2024-01-01 00:00:00');

CREATE TABLE Project (projID BIGINT PRIMARY KEY, projName VARCHAR, custID BIGINT, customer VARCHAR, contractID BIGINT, quoteID BIGINT, orderID BIGINT,
 constructStatus INT, progress INT, createDate TIMESTAMP, signDate TIMESTAMP, planStart TIMESTAMP, planFinish TIMESTAMP, actualStart TIMESTAMP,
 actualFinish TIMESTAMP, acceptedDate TIMESTAMP, totalValue DECIMAL(18, 2), houseTypeID INT, quantity DECIMAL(10, 2), unit VARCHAR,
 constructAddr VARCHAR, villageName VARCHAR, buildingType VARCHAR, contactorID BIGINT, creatorID BIGINT, deptID BIGINT, managerID BIGINT,
 sequenceNo VARCHAR, projType VARCHAR, lastModified TIMESTAMP);
INSERT INTO Project (projID, projName, custID, customer, contractID, quoteID, orderID, constructStatus, progress, createDate, signDate, planStart,
 planFinish, actualStart, totalValue, houseTypeID, quantity, unit, constructAddr, villageName, contactorID, creatorID, deptID, managerID, sequenceNo) VALUES
 (1, '浦东阳光苑12-301', 1001, '测试客户', NULL, NULL, NULL, 0, 0, '2024-03-01 09:00:00', NULL, NULL, NULL, NULL, 0, 20, 56.00, NULL,
  '上海市浦东新区阳光苑12号301室', '阳光苑', 1001, 201, 5, NULL, 'P2024-001'),
 (2, '徐汇示例花园8-1502', 1001, '测试客户', 3001, 4001, 5001, 1, 45, '2024-04-01 09:00:00', '2024-05-06 10:00:00', '2024-05-10 08:00:00',
  '2024-09-30 18:00:00', '2024-05-10 08:00:00', 186000.00, 40, 89.50, '平方', '上海市徐汇区示例花园8号1502室', '示例花园', 1001, 201, 3, 202, 'P2024-002');
INSERT INTO Project (projID, projName, custID, customer, constructStatus, progress, createDate, totalValue, houseTypeID, quantity, constructAddr, villageName,
 creatorID, deptID, sequenceNo) VALUES (24001, '闵行样板苑3-402', 24001, '新客户', 0, 0, '2024-10-08 09:00:00', 0, 40, 92.00, '上海市闵行区样板苑3号402室',
 '样板苑', 201, 5, 'P2024-24001');

CREATE TABLE DesignContract (contractID BIGINT PRIMARY KEY, projID BIGINT, custID BIGINT, contractName VARCHAR, sequenceNo VARCHAR, partyB VARCHAR,
 signDate TIMESTAMP, totalValue DECIMAL(18, 2), paymentTerms VARCHAR, remark VARCHAR, procID BIGINT, ownerID BIGINT, designerID BIGINT, createDate TIMESTAMP);
INSERT INTO DesignContract VALUES (3000, 2, 1001, '示例花园8-1502设计合同', 'SJ2024-0418', '示例装饰设计工程有限公司', '2024-04-18 10:00:00', 8950.00,
 '签约付50%，出图付50%', '设计费按建筑面积89.5平方、每平方100元计；含平面、效果与施工图。', 102, 100, 201, '2024-04-18 10:00:00');
CREATE TABLE ConstructContract (contractID BIGINT PRIMARY KEY, projID BIGINT, custID BIGINT, contractName VARCHAR, sequenceNo VARCHAR, partyB VARCHAR,
 signDate TIMESTAMP, beginDate TIMESTAMP, endDate TIMESTAMP, duration INT, totalValue DECIMAL(18, 2), constructAddr VARCHAR, paymentTerms VARCHAR,
 warrantyYears INT, remark VARCHAR, procID BIGINT, ownerID BIGINT, createDate TIMESTAMP);
INSERT INTO ConstructContract VALUES (3001, 2, 1001, '示例花园8-1502施工合同', 'SG2024-0506', '示例装饰设计工程有限公司', '2024-05-06 10:00:00',
 '2024-05-10 08:00:00', '2024-09-30 18:00:00', 143, 186000.00, '上海市徐汇区示例花园8号1502室', '开工付30%，中期付40%，竣工付25%，保修金5%', 2,
 '工程按预算单施工，变更以合同变更单为准。', 103, 100, '2024-05-06 10:00:00');
CREATE TABLE Payment (payID BIGINT PRIMARY KEY, contractID BIGINT, projID BIGINT, payDate TIMESTAMP, payItem VARCHAR, amount DECIMAL(18, 2), payMode VARCHAR, remark VARCHAR);
INSERT INTO Payment VALUES
 (1, 3000, 2, '2024-04-18 10:30:00', '设计费首付', 4475.00, '银行转账', NULL),
 (2, 3001, 2, '2024-05-08 14:00:00', '开工款', 55800.00, '银行转账', '30%'),
 (3, 3001, 2, '2024-07-15 16:00:00', '中期款', 74400.00, '刷卡', '40%');
CREATE TABLE ProjectGroupMember (contractID BIGINT, personID BIGINT, deptID BIGINT, titleName VARCHAR);
INSERT INTO ProjectGroupMember VALUES (3001, 2001, 2, '主案设计师'), (3001, 2002, 3, '项目经理'), (3001, 2003, 3, '工程监理'), (3001, 2004, 4, '客服专员');

CREATE TABLE Quote (quoteID BIGINT PRIMARY KEY, projID BIGINT, quoteName VARCHAR, quoteDate TIMESTAMP, status INT, showOnMode VARCHAR, procID BIGINT,
 ownerID BIGINT, buildingArea DECIMAL(10, 2), houseTypeName VARCHAR, kitchenNum INT, balconyNum INT, totalValue DECIMAL(18, 2));
INSERT INTO Quote VALUES (4001, 2, '示例花园8-1502装修预算', '2024-04-25 15:00:00', NULL, '1', 101, 100, 89.50, '两房两厅', 1, 1, 186000.00);
CREATE TABLE QuoteItem (itemID BIGINT PRIMARY KEY, quoteID BIGINT, partName VARCHAR, categoryName VARCHAR, productCode VARCHAR, productFullName VARCHAR,
 quantity DECIMAL(10, 2), unit VARCHAR, laborValue DECIMAL(18, 2), materialAValue DECIMAL(18, 2), materialBValue DECIMAL(18, 2), materialCode VARCHAR, materialFullName VARCHAR);
INSERT INTO QuoteItem VALUES
 (1, 4001, '客厅', '地面', 'DM-01', '地砖铺贴', 28.50, '平方', 1710.00, 5700.00, 855.00, 'CZ-800', '800x800抛釉砖'),
 (2, 4001, '客厅', '墙面', 'QM-01', '乳胶漆墙面', 62.00, '平方', 1240.00, 1860.00, 620.00, 'RJQ-01', '环保乳胶漆'),
 (3, 4001, '卧室', '地面', 'DM-02', '实木复合地板', 15.20, '平方', 456.00, 4560.00, 304.00, 'DB-12', '12mm实木复合地板'),
 (4, 4001, '厨房', '墙面', 'QM-02', '墙砖铺贴', 24.00, '平方', 1200.00, 2880.00, 480.00, 'QZ-300', '300x600墙砖');
CREATE TABLE QuoteRecipe (recipeID BIGINT PRIMARY KEY, quoteID BIGINT, partName VARCHAR, categoryName VARCHAR, quantity DECIMAL(10, 2), unit VARCHAR,
 materialCode VARCHAR, materialFullName VARCHAR);
INSERT INTO QuoteRecipe VALUES
 (1, 4001, '客厅', '辅材', 10, '包', 'SN-42', '42.5水泥'),
 (2, 4001, '客厅', '辅材', 2, '立方', 'HS-01', '中粗黄沙'),
 (3, 4001, '厨房', '辅材', 6, '包', 'NJ-01', '瓷砖粘结剂');

CREATE TABLE DesignOrder (orderID BIGINT PRIMARY KEY, projID BIGINT, ownerID BIGINT, designerID BIGINT, designContent VARCHAR, buildingArea DECIMAL(10, 2),
 insideArea DECIMAL(10, 2), estimatedValue DECIMAL(18, 2), houseTypeID INT, extDesignPic VARCHAR, caseStatus INT, createDate TIMESTAMP);
INSERT INTO DesignOrder VALUES (5001, 2, 100, 201, '现代简约风格，客餐厅一体，主卧加衣帽间，厨房改开放式。', 89.50, 76.20, 180000.00, 40, NULL, 1, '2024-04-10 10:00:00');
CREATE TABLE DesignOrderRoom (orderID BIGINT, roomID INT, roomName VARCHAR, floorArea DECIMAL(10, 2), floorCirc DECIMAL(10, 2), levelHeight DECIMAL(10, 2));
INSERT INTO DesignOrderRoom VALUES (5001, 1, '客餐厅', 28.50, 22.00, 2.80), (5001, 2, '主卧', 15.20, 15.80, 2.80), (5001, 3, '厨房', 8.00, 11.40, 2.80);
CREATE TABLE DesignOrderPic (orderID BIGINT, picID BIGINT, picFile VARCHAR, picType INT, partName VARCHAR, panoLink VARCHAR);
INSERT INTO DesignOrderPic VALUES
 (5001, 1, 'Design/5001/1.jpg', 1, '客餐厅', 'https://www.86pano.com/vr/design/5001'),
 (5001, 2, NULL, 3, '主卧', 'https://www.86pano.com/vr/design/5001/2'),
 (5001, 26001, 'Design/5001/2.jpg', 2, '主卧', NULL);

CREATE TABLE ContractAmend (amendID BIGINT PRIMARY KEY, contractID BIGINT, amendNo VARCHAR, amendDate TIMESTAMP, amendContent VARCHAR, beginDate TIMESTAMP,
 endDate TIMESTAMP, duration INT, insideArea INT, buildingArea VARCHAR, laborValue DECIMAL(18, 2), materialAValue DECIMAL(18, 2), materialBValue DECIMAL(18, 2),
 customizedValue DECIMAL(18, 2), totalValue DECIMAL(18, 2), procID BIGINT, ownerID BIGINT, creatorID BIGINT, createDate TIMESTAMP, lastModified TIMESTAMP, remark VARCHAR);
INSERT INTO ContractAmend VALUES
 (6001, 3001, 'BG2024-001', '2024-07-20 10:00:00', '主卧增加衣帽间柜体', NULL, NULL, 5, 76, '89.5', 1200.00, 3650.50, 300.00, 0, 5150.50, 104, 100, 201,
  '2024-07-20 10:00:00', '2024-07-20 10:00:00', '客户要求'),
 (6002, 3001, 'BG2024-002', '2024-06-02 09:00:00', '阳台取消吊顶', NULL, NULL, 0, 76, '89.5', -300.00, -450.00, 0, 0, -750.00, 104, 100, 202,
  '2024-06-02 09:00:00', '2024-06-05 17:00:00', NULL);
CREATE TABLE ContractAmendItem (amendID BIGINT, itemID BIGINT, amendType INT, partName VARCHAR, categoryName VARCHAR, productCode VARCHAR, productFullName VARCHAR,
 quantity DECIMAL(10, 2), unit VARCHAR, laborValue DECIMAL(18, 2), materialAValue DECIMAL(18, 2), materialBValue DECIMAL(18, 2), remark VARCHAR);
INSERT INTO ContractAmendItem VALUES
 (6001, 1, 1, '主卧', '柜体', 'GT-01', '衣帽间柜体', 6.5, '平方', 1200, 3650.50, 300, '颗粒板'),
 (6002, 1, 2, '阳台', '吊顶', 'DD-01', '铝扣板吊顶', 5, '平方', -300, -450, 0, NULL);
CREATE TABLE ContractAmendCharge (amendID BIGINT, chargeCode VARCHAR, chargeName VARCHAR, chargeRate VARCHAR, chargeValue DECIMAL(18, 2), remark VARCHAR);
INSERT INTO ContractAmendCharge VALUES (6001, 'GLF', '管理费', '5%', 257.53, NULL), (6001, 'SJ', '税金', '3.41%', 175.63, NULL);

-- Workflow. Processes (one per kind of object; moduleCode is the to-do's module), their nodes (nodeType 1 start, 2 end)
-- and routes, the users each route hands the case to (authType 1 owner, 2 and 4 assistants), the cases (caseID = the
-- object's id; caseStatus 1 running, 2 closed, 3 sent back, 4 passed), the tokens (an active one, isConsumed false,
-- holds the case at its route's toNodeCode for its owner) and the to-dos (MyTask + WfTodo; WfTodo's first column is taskID).
CREATE TABLE WfProcess (procID BIGINT PRIMARY KEY, procName VARCHAR, objName VARCHAR, moduleCode VARCHAR);
INSERT INTO WfProcess VALUES
 (101, '报价单审批', 'Quote', 'A.03.033'), (102, '设计合同审批', 'DesignContract', 'A.03.040'), (103, '施工合同审批', 'ConstructContract', 'A.03.041'),
 (104, '合同变更审批', 'ContractAmend', 'A.03.042'), (105, '竣工验收', 'FinalAcceptance', 'B.05.001'), (106, '项目评价', 'FinalAppraisal', 'B.05.005'),
 (107, '客户支持', 'Support', 'B.04.001');
CREATE TABLE WfNode (procID BIGINT, nodeCode VARCHAR, nodeLabel VARCHAR, nodeType INT, nodeFlag INT, compensation INT, importance INT, timeLimit INT,
 loopType INT, startQuantity INT, description VARCHAR);
INSERT INTO WfNode VALUES
 (101, '1', '开始', 1, 0, 0, 0, 0, 0, 0, NULL), (101, '2', '编制', 0, 0, 0, 0, 3, 0, 0, '设计师编制'),
 (101, '3', '客户确认', 0, 0, 1, 0, 3, 0, 0, '客户确认'), (101, '4', '经理审核', 0, 0, 1, 0, 2, 0, 0, '项目经理审核'),
 (101, '18', '结束', 2, 0, 0, 0, 0, 0, 0, NULL);
INSERT INTO WfNode SELECT p.procID, n.nodeCode, n.nodeLabel, n.nodeType, n.nodeFlag, n.compensation, n.importance, n.timeLimit, n.loopType, n.startQuantity,
 n.description FROM WfNode n, WfProcess p WHERE n.procID = 101 AND p.procID > 101;
UPDATE WfNode SET nodeLabel = '客户审批' WHERE procID = 102 AND nodeCode = '3';
INSERT INTO WfNode VALUES (102, '5', '修改合同', 0, 0, 1, 0, 3, 0, 0, '设计师修改合同');
CREATE TABLE WfRoute (procID BIGINT, routeCode VARCHAR, routeLabel VARCHAR, fromNodeCode VARCHAR, toNodeCode VARCHAR, isDefault BOOLEAN, required BOOLEAN,
 isWaitingRoute BOOLEAN, redChannel BOOLEAN, searchScope INT);
INSERT INTO WfRoute VALUES
 (101, 'R1', '发起', '1', '2', TRUE, TRUE, FALSE, FALSE, 0), (101, 'R2', '提交客户', '2', '3', TRUE, TRUE, FALSE, FALSE, 0),
 (101, 'R3', '确认', '3', '4', TRUE, TRUE, FALSE, FALSE, 0), (101, 'R4', '审核通过', '4', '18', TRUE, TRUE, FALSE, FALSE, 0);
INSERT INTO WfRoute SELECT p.procID, r.routeCode, r.routeLabel, r.fromNodeCode, r.toNodeCode, r.isDefault, r.required, r.isWaitingRoute, r.redChannel,
 r.searchScope FROM WfRoute r, WfProcess p WHERE r.procID = 101 AND p.procID > 101;
UPDATE WfRoute SET routeLabel = '同意签订' WHERE procID = 102 AND routeCode = 'R3';
INSERT INTO WfRoute VALUES (102, 'R5', '要求修改', '3', '5', FALSE, FALSE, FALSE, FALSE, 0), (102, 'R6', '重新提交', '5', '3', TRUE, TRUE, FALSE, FALSE, 0);
CREATE TABLE WfRouteUser (procID BIGINT, routeCode VARCHAR, authType INT, userID BIGINT, deptID BIGINT);
INSERT INTO WfRouteUser SELECT procID, 'R1', 1, 201, 2 FROM WfProcess;
INSERT INTO WfRouteUser SELECT procID, 'R2', 1, 100, NULL FROM WfProcess;
INSERT INTO WfRouteUser SELECT procID, 'R3', 1, 202, 3 FROM WfProcess;
INSERT INTO WfRouteUser SELECT procID, 'R4', 1, 202, 3 FROM WfProcess;
INSERT INTO WfRouteUser VALUES (101, 'R3', 4, 203, 3), (102, 'R5', 1, 201, 2), (102, 'R6', 1, 100, NULL);
UPDATE WfRouteUser SET userID = 204, deptID = 4 WHERE procID = 107 AND routeCode = 'R2';
CREATE TABLE WfCase (procID BIGINT, caseID BIGINT, objName VARCHAR, caseStatus INT, contractID BIGINT, creatorID BIGINT, createDate TIMESTAMP,
 lastModified TIMESTAMP, PRIMARY KEY (procID, caseID));
INSERT INTO WfCase VALUES
 (101, 4001, 'Quote', 1, 3001, 201, '2024-04-25 15:00:00', '2024-04-26 10:00:00'),
 (102, 3000, 'DesignContract', 1, 3000, 201, '2024-04-18 10:00:00', '2024-04-19 10:00:00'),
 (103, 3001, 'ConstructContract', 1, 3001, 201, '2024-05-06 10:00:00', '2024-05-07 10:00:00'),
 (104, 6001, 'ContractAmend', 1, 3001, 201, '2024-07-20 10:00:00', '2024-07-21 10:00:00'),
 (104, 6002, 'ContractAmend', 4, 3001, 202, '2024-06-02 09:00:00', '2024-06-05 17:00:00'),
 (105, 3001, 'FinalAcceptance', 1, 3001, 202, '2024-09-28 10:00:00', '2024-09-29 10:00:00'),
 (106, 3001, 'FinalAppraisal', 1, 3001, 202, '2024-09-30 10:00:00', '2024-10-01 10:00:00'),
 (107, 7001, 'Support', 1, 3001, 100, '2024-08-01 09:30:00', '2024-08-01 11:00:00');
CREATE TABLE WfToken (procID BIGINT, caseID BIGINT, routeCode VARCHAR, repeatIdx BIGINT, asRoleID BIGINT, asRoleName VARCHAR, activatorID BIGINT,
 activateTime TIMESTAMP, noticeMsg VARCHAR, opinion VARCHAR, importance INT, ownerID BIGINT, consignerID BIGINT, revertFrom VARCHAR, deadline TIMESTAMP,
 isConsumed BOOLEAN, consumedTime TIMESTAMP, ownerDeptID BIGINT, consumeAction VARCHAR);
INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, asRoleName, activatorID, activateTime, importance, ownerID, isConsumed, consumedTime, ownerDeptID, opinion)
 SELECT procID, caseID, 'R1', 0, '设计师', 201, DATEADD(DAY, -1, lastModified), 0, 201, TRUE, lastModified, 2, '已编制' FROM WfCase;
INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, asRoleName, activatorID, activateTime, importance, ownerID, isConsumed, consumedTime, ownerDeptID, noticeMsg)
 SELECT procID, caseID, 'R2', 0, '客户', 201, lastModified, 0, 100, caseStatus <> 1, CASE WHEN caseStatus <> 1 THEN lastModified END, NULL, '请确认' FROM WfCase;
INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, asRoleName, activatorID, activateTime, importance, ownerID, isConsumed, consumedTime, ownerDeptID)
 VALUES (104, 6002, 'R3', 0, '项目经理', 100, '2024-06-04 09:00:00', 0, 202, TRUE, '2024-06-05 17:00:00', 3),
 (104, 6002, 'R4', 0, '项目经理', 202, '2024-06-05 17:00:00', 0, 202, TRUE, '2024-06-05 17:00:00', 3);
UPDATE WfToken SET ownerID = 204, ownerDeptID = 4, asRoleName = '客服' WHERE procID = 107 AND routeCode = 'R2';
CREATE TABLE WfTokenAssistant (procID BIGINT, caseID BIGINT, routeCode VARCHAR, repeatIdx BIGINT, assistantID BIGINT, isNotice BOOLEAN, asRoleName VARCHAR);
CREATE TABLE MyTask (taskID BIGINT PRIMARY KEY, taskName VARCHAR, taskContent VARCHAR, isPrivate BOOLEAN, planStart TIMESTAMP, planFinish TIMESTAMP,
 importance INT, urgency INT, finished BOOLEAN, isAllDay BOOLEAN, recurrenceID INT, recurrenceRule VARCHAR, recurrenceExcept VARCHAR, taskUrl VARCHAR,
 creatorID BIGINT, deptID BIGINT, createDate TIMESTAMP, ownerID BIGINT, lastModified TIMESTAMP, contractID BIGINT, contractName VARCHAR, suspended BOOLEAN,
 isNotice BOOLEAN, actualFinish TIMESTAMP);
INSERT INTO MyTask (taskID, taskName, isPrivate, planStart, planFinish, importance, urgency, finished, isAllDay, recurrenceID, creatorID, createDate,
 ownerID, lastModified, contractID, contractName, suspended, isNotice) VALUES
 (9001, '【报价单】4001 请确认预算', FALSE, '2024-04-26 10:00:00', '2024-04-29 10:00:00', 0, 0, FALSE, FALSE, 0, 201, '2024-04-26 10:00:00', 100, '2024-04-26 10:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9002, '【设计合同】3000 请审批', FALSE, '2024-04-19 10:00:00', '2024-04-22 10:00:00', 0, 0, FALSE, FALSE, 0, 201, '2024-04-19 10:00:00', 100, '2024-04-19 10:00:00', 3000, '示例花园8-1502设计合同', FALSE, FALSE),
 (9003, '【施工合同】3001 请确认', FALSE, '2024-05-07 10:00:00', '2024-05-10 10:00:00', 0, 0, FALSE, FALSE, 0, 201, '2024-05-07 10:00:00', 100, '2024-05-07 10:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9004, '【合同变更】BG2024-001 请确认', FALSE, '2024-07-21 10:00:00', '2024-07-24 10:00:00', 0, 0, FALSE, FALSE, 0, 201, '2024-07-21 10:00:00', 100, '2024-07-21 10:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9005, '【合同变更】BG2024-002 已通过', FALSE, '2024-06-05 17:00:00', '2024-06-08 17:00:00', 0, 0, FALSE, FALSE, 0, 202, '2024-06-05 17:00:00', 100, '2024-06-05 17:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9006, '【竣工报告】3001 请验收', FALSE, '2024-09-29 10:00:00', '2024-10-02 10:00:00', 0, 0, FALSE, FALSE, 0, 202, '2024-09-29 10:00:00', 100, '2024-09-29 10:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9007, '【项目评价】3001 请评价', FALSE, '2024-10-01 10:00:00', '2024-10-04 10:00:00', 0, 0, FALSE, FALSE, 0, 202, '2024-10-01 10:00:00', 100, '2024-10-01 10:00:00', 3001, '示例花园8-1502施工合同', FALSE, FALSE),
 (9008, '【客户支持】S7001 已受理', FALSE, '2024-08-01 11:00:00', '2024-08-04 11:00:00', 0, 0, FALSE, FALSE, 0, 204, '2024-08-01 11:00:00', 100, '2024-08-01 11:00:00', 3001, '示例花园8-1502施工合同', FALSE, TRUE);
CREATE TABLE WfTodo (taskID BIGINT PRIMARY KEY, procID BIGINT, caseID BIGINT, routeCode VARCHAR, repeatIdx BIGINT, isNotice BOOLEAN, moduleCode VARCHAR);
INSERT INTO WfTodo VALUES
 (9001, 101, 4001, 'R2', 0, FALSE, 'A.03.033'), (9002, 102, 3000, 'R2', 0, FALSE, 'A.03.040'), (9003, 103, 3001, 'R2', 0, FALSE, 'A.03.041'),
 (9004, 104, 6001, 'R2', 0, FALSE, 'A.03.042'), (9005, 104, 6002, 'R4', 0, FALSE, 'A.03.042'), (9006, 105, 3001, 'R2', 0, FALSE, 'B.05.001'),
 (9007, 106, 3001, 'R2', 0, FALSE, 'B.05.005'), (9008, 107, 7001, 'R2', 0, TRUE, 'B.04.001');

-- Site records of construction contract 3001.
CREATE TABLE DocArchive (docID BIGINT PRIMARY KEY, contractID BIGINT, docName VARCHAR, attaFile VARCHAR, uploaderID BIGINT, uploadDate TIMESTAMP, size BIGINT);
INSERT INTO DocArchive VALUES
 (1, 3001, '平面布置图', 'DocArchive/3001/plan.pdf', 201, '2024-05-08 09:00:00', 658),
 (2, 3001, '现场照片', 'DocArchive/3001/site.jpg', 202, '2024-06-12 15:20:00', 915),
 (3, 3001, '预算明细', 'DocArchive/3001/budget.doc', 201, '2024-05-09 11:00:00', 4620);
CREATE TABLE BuilderDiary (diaryID BIGINT PRIMARY KEY, contractID BIGINT, diaryTitle VARCHAR, diaryContent VARCHAR, diaryDate TIMESTAMP, createDate TIMESTAMP,
 weather VARCHAR, creatorID BIGINT);
INSERT INTO BuilderDiary VALUES
 (8001, 3001, '水电开槽', '今日完成厨房、卫生间水电开槽，线管已按图纸走线。', '2024-05-15 17:00:00', '2024-05-15 17:30:00', '晴', 202),
 (8002, 3001, '泥工进场', '客厅地砖开始铺贴，已完成约一半。', '2024-06-12 17:00:00', '2024-06-12 17:30:00', '多云转小雨', 202),
 (8003, 3001, '中期验收全景', 'https://www.86pano.com/vr/site/3001', '2024-07-18 16:00:00', '2024-07-18 16:30:00', '阴', 202);
CREATE TABLE BuilderDiaryPhoto (diaryID BIGINT, photoID BIGINT, photoFile VARCHAR, photoTitle VARCHAR);
INSERT INTO BuilderDiaryPhoto VALUES (8001, 1, 'BuilderDiary/8001/1.jpg', '厨房开槽'), (8001, 2, 'BuilderDiary/8001/2.jpg', '卫生间开槽'),
 (8002, 1, 'BuilderDiary/8002/1.jpg', '客厅铺砖');
CREATE TABLE Comment (commentID BIGINT PRIMARY KEY, objName VARCHAR, objID BIGINT, commentatorName VARCHAR, commentText VARCHAR, createDate TIMESTAMP);
INSERT INTO Comment VALUES (1, 'Contract', 3001, '李经理的直播间', 'https://www.86pano.com/live/3001', '2024-07-01 09:00:00');
CREATE TABLE vrshow (id BIGINT PRIMARY KEY, adree VARCHAR, link VARCHAR, createDate TIMESTAMP);
INSERT INTO vrshow VALUES (1, '示例花园样板间', 'https://www.86pano.com/vr/show/1', '2024-03-01 00:00:00'),
 (2, '阳光苑样板间', 'https://www.86pano.com/vr/show/2', '2024-03-02 00:00:00'),
 (3, '公司展厅', 'https://www.86pano.com/vr/show/3', '2024-03-03 00:00:00');
CREATE TABLE SchedulePlan (contractID BIGINT PRIMARY KEY, planName VARCHAR, createDate TIMESTAMP);
INSERT INTO SchedulePlan VALUES (3001, '示例花园8-1502施工计划', '2024-05-06 10:00:00');
CREATE TABLE SchedulePlanItem (contractID BIGINT, itemIdx INT, itemCode VARCHAR, itemName VARCHAR, itemType VARCHAR, planStart TIMESTAMP, planFinish TIMESTAMP,
 actualStart TIMESTAMP, actualFinish TIMESTAMP, finishPercentage VARCHAR, isMileStone BOOLEAN, isSummary BOOLEAN, accepted BOOLEAN, riskLevel INT,
 constraintType INT, remark VARCHAR);
INSERT INTO SchedulePlanItem VALUES
 (3001, 1, '1', '开工准备', NULL, '2024-05-10 00:00:00', '2024-05-12 00:00:00', '2024-05-10 00:00:00', '2024-05-12 00:00:00', '100', TRUE, TRUE, TRUE, 0, 0, NULL),
 (3001, 2, '1.1', '开工交底', NULL, '2024-05-10 00:00:00', '2024-05-10 00:00:00', '2024-05-10 00:00:00', '2024-05-10 00:00:00', '100', FALSE, FALSE, TRUE, 0, 0, NULL),
 (3001, 3, '1.2', '成品保护', NULL, '2024-05-11 00:00:00', '2024-05-12 00:00:00', '2024-05-11 00:00:00', '2024-05-12 00:00:00', '100', FALSE, FALSE, TRUE, 0, 0, NULL),
 (3001, 4, '2', '水电工程', NULL, '2024-05-13 00:00:00', '2024-06-05 00:00:00', '2024-05-13 00:00:00', '2024-06-08 00:00:00', '100', TRUE, TRUE, TRUE, 0, 0, '延期3天'),
 (3001, 5, '2.1', '开槽布管', NULL, '2024-05-13 00:00:00', '2024-05-25 00:00:00', '2024-05-13 00:00:00', '2024-05-26 00:00:00', '100', FALSE, FALSE, TRUE, 0, 0, NULL),
 (3001, 6, '2.2', '水电验收', NULL, '2024-06-01 00:00:00', '2024-06-05 00:00:00', '2024-06-06 00:00:00', '2024-06-08 00:00:00', '100', TRUE, FALSE, TRUE, 0, 0, NULL),
 (3001, 7, '3', '泥木工程', NULL, '2024-06-06 00:00:00', '2024-07-31 00:00:00', '2024-06-09 00:00:00', NULL, '60', TRUE, TRUE, FALSE, 1, 0, NULL),
 (3001, 8, '3.1', '地砖墙砖', NULL, '2024-06-06 00:00:00', '2024-07-05 00:00:00', '2024-06-09 00:00:00', NULL, '80', FALSE, FALSE, FALSE, 0, 0, NULL),
 (3001, 9, '4', '油漆与安装', NULL, '2024-08-01 00:00:00', '2024-09-25 00:00:00', NULL, NULL, '0', TRUE, TRUE, FALSE, 0, 0, NULL),
 (3001, 10, '4.1', '墙面乳胶漆', NULL, '2024-08-01 00:00:00', '2024-08-31 00:00:00', NULL, NULL, '0', FALSE, FALSE, FALSE, 0, 0, NULL);
CREATE TABLE FinalAcceptance (contractID BIGINT PRIMARY KEY, procID BIGINT, ownerID BIGINT, creatorID BIGINT, deptID BIGINT, checkDate TIMESTAMP,
 acceptedDate TIMESTAMP, actualFinish TIMESTAMP, finalSummary VARCHAR, finalConclusion VARCHAR, supervisorOpinion VARCHAR, remark VARCHAR,
 editable BOOLEAN, accounted BOOLEAN, createDate TIMESTAMP, lastModified TIMESTAMP);
INSERT INTO FinalAcceptance VALUES (3001, 105, 100, 202, 3, '2024-09-28 10:00:00', NULL, '2024-09-27 18:00:00', '工程按合同及变更单全部完成。',
 '合格', '同意验收，细节问题已整改。', '保修期两年', TRUE, FALSE, '2024-09-28 10:00:00', '2024-09-28 10:00:00');
CREATE TABLE FinalAcceptanceItem (contractID BIGINT, itemID BIGINT, itemName VARCHAR, qualified BOOLEAN, remark VARCHAR);
INSERT INTO FinalAcceptanceItem VALUES (3001, 1, '水电隐蔽工程', TRUE, '打压测试合格'), (3001, 2, '地面墙面', FALSE, NULL),
 (3001, 3, '门窗五金', FALSE, '主卧门吸待换'), (3001, 4, '厨卫洁具', FALSE, NULL);
CREATE TABLE FinalAppraisal (contractID BIGINT PRIMARY KEY, procID BIGINT, ownerID BIGINT, creatorID BIGINT, deptID BIGINT, custSatisfaction INT,
 finalScore DECIMAL(5, 2), editable BOOLEAN, createDate TIMESTAMP, lastModified TIMESTAMP);
INSERT INTO FinalAppraisal VALUES (3001, 106, 100, 202, 3, 0, 0, TRUE, '2024-09-30 10:00:00', '2024-09-30 10:00:00');
CREATE TABLE FinalAppraisalParty (contractID BIGINT, praiseeID BIGINT, payeeName VARCHAR, praiseeRole VARCHAR, satisfaction INT, praiseContent VARCHAR,
 praised BOOLEAN, goodPraise INT, commonPraise INT, badPraise INT, reward DECIMAL(18, 2), penalty DECIMAL(18, 2), payed BOOLEAN, remark VARCHAR);
INSERT INTO FinalAppraisalParty VALUES
 (3001, 201, '张设计', '设计师', 5, '设计用心，沟通及时。', TRUE, 1, 0, 0, 0, 0, FALSE, NULL),
 (3001, 202, '李经理', '项目经理', 0, NULL, FALSE, 0, 0, 0, 0, 0, FALSE, NULL),
 (3001, 203, '王监理', '监理', 0, NULL, FALSE, 0, 0, 0, 0, 0, FALSE, NULL);
CREATE TABLE FinalAppraisalPraise (praiseID BIGINT PRIMARY KEY, contractID BIGINT, praiseeID BIGINT, praiserID BIGINT, satisfaction INT, praiseContent VARCHAR,
 praiseDate TIMESTAMP, payeeName VARCHAR, praiseeRole VARCHAR);
INSERT INTO FinalAppraisalPraise VALUES (1, 3001, 201, 100, 5, '设计用心，沟通及时。', '2024-09-30 12:00:00', '张设计', '设计师');

-- Support tickets (status -1 cancelled, 0 new, 1 accepted, 2 done, 4 rated; supportType 1 complaint, 2 repair).
CREATE TABLE Support (supportID BIGINT PRIMARY KEY, supportNo VARCHAR, personID BIGINT, contractID BIGINT, projID BIGINT, channelID VARCHAR, problem VARCHAR,
 appeals VARCHAR, deadline TIMESTAMP, createDate TIMESTAMP, creatorID BIGINT, status INT, supportType INT, supportPhase INT, severity INT, needSurvey BOOLEAN,
 surveyDate TIMESTAMP, surveyResult VARCHAR, surveyerID VARCHAR, defectID VARCHAR, compensation DECIMAL(18, 2), solution VARCHAR, solved BOOLEAN,
 solvedDate TIMESTAMP, satisfaction INT, suggestion VARCHAR, procID BIGINT, ownerID BIGINT, deptID BIGINT, maintID VARCHAR, remark VARCHAR, lastModified TIMESTAMP);
INSERT INTO Support (supportID, supportNo, personID, contractID, projID, channelID, problem, appeals, deadline, createDate, creatorID, status, supportType,
 supportPhase, severity, needSurvey, surveyDate, surveyResult, compensation, solution, solved, solvedDate, satisfaction, suggestion, procID, ownerID, deptID) VALUES
 (7001, 'S7001', 1001, 3001, 2, '281474976710661', '卫生间地漏返味', '尽快上门处理', '2024-08-05 00:00:00', '2024-08-01 09:30:00', 100, 1, 2, 1, 1, TRUE,
  '2024-08-02 10:00:00', '地漏芯缺失', 0, '更换防臭地漏芯', FALSE, NULL, 0, NULL, 107, 100, 4),
 (7002, 'S7002', 1001, 3001, 2, '281474976710661', '工人午休时间施工噪音大', NULL, '2024-06-20 00:00:00', '2024-06-18 13:00:00', 100, 4, 1, 3, 2, FALSE,
  NULL, NULL, 0, '已调整施工时间', TRUE, '2024-06-19 09:00:00', 5, '处理及时', NULL, 100, 4);
CREATE TABLE SupportPhoto (supportID BIGINT, photoID INT, photoFile VARCHAR, photoTitle VARCHAR);
INSERT INTO SupportPhoto VALUES (7001, 1, 'Support/7001/shbx0a.jpg', 'shbx0a'), (7001, 2, 'Support/7001/shbx1b.jpg', 'shbx1b');

-- Content: cases (Masterwork, playerType 0 pictures, 1 3D; status > 0 published; a type-0 cover has a .thumbnails copy), articles, banner.
CREATE TABLE Masterwork (workID BIGINT PRIMARY KEY, workName VARCHAR, playerType INT, status INT, cover VARCHAR, coverRatio DOUBLE, brief VARCHAR,
 designStyle VARCHAR, buildingType VARCHAR, houseTypeID INT, areaRange INT, hits INT, rank INT, showOn BOOLEAN, tags VARCHAR, designerID BIGINT,
 panoLink VARCHAR, createDate TIMESTAMP, lastModified TIMESTAMP);
INSERT INTO Masterwork VALUES
 (1, '示例花园 现代简约', 0, 1, 'Masterwork/1/cover.jpg', 1.5, '89平两房两厅，简洁明亮。', '现代简约', '公寓', 40, 90, 120, 1, TRUE, '简约', 201, NULL, '2024-01-10 10:00:00', NULL),
 (2, '阳光苑 北欧风', 0, 1, 'Masterwork/2/cover.jpg', 1.5, '小户型北欧风，收纳充足。', '北欧', '公寓', 20, 60, 86, 2, TRUE, '北欧', 201, NULL, '2024-02-10 10:00:00', NULL),
 (3, '江景大宅 新中式', 0, 2, 'Masterwork/3/cover.jpg', 1.5, '160平新中式，沉稳大气。', '新中式', '公寓', 58, 160, 240, 3, TRUE, '中式', 201, NULL, '2024-03-10 10:00:00', NULL),
 (4, '未发布案例', 0, 0, 'Masterwork/4/cover.jpg', 1.5, '尚未发布', '现代', '公寓', 40, 90, 0, 4, FALSE, NULL, 201, NULL, '2024-04-10 10:00:00', NULL),
 (5, '示例花园 3D样板间', 1, 1, 'Masterwork/5/cover.jpg', 1.5, '720°全景样板间。', '现代简约', '公寓', 40, 90, 300, 5, TRUE, '3D', 201,
  'https://www.86pano.com/vr/show/1', '2024-01-20 10:00:00', NULL),
 (6, '别墅 3D实景', 1, 1, 'Masterwork/6/cover.jpg', 1.5, '独栋别墅全景。', '欧式', '别墅', 176, 300, 180, 6, TRUE, '3D', 201,
  'https://www.86pano.com/vr/show/3', '2024-02-20 10:00:00', NULL);
CREATE TABLE MasterworkPiece (workID BIGINT, pieceID BIGINT, pieceFile VARCHAR, pieceTitle VARCHAR);
INSERT INTO MasterworkPiece VALUES (1, 1, 'Masterwork/1/cover.jpg', '客厅'), (2, 1, 'Masterwork/2/cover.jpg', '卧室'), (3, 1, 'Masterwork/3/cover.jpg', '餐厅');
CREATE TABLE ArticleCategory (categoryID INT PRIMARY KEY, categoryName VARCHAR);
INSERT INTO ArticleCategory VALUES (1, '装修攻略'), (2, '生活指南'), (3, '公司新闻');
CREATE TABLE Article (articleID BIGINT PRIMARY KEY, articleTitle VARCHAR, articleSummary VARCHAR, articleContent VARCHAR, categoryID INT, mediaFile VARCHAR,
 hits INT, issueDate TIMESTAMP, issueScope INT, createDate TIMESTAMP, creatorID BIGINT, ownerID BIGINT, deptID INT, lastModified TIMESTAMP, tags VARCHAR,
 showOn BOOLEAN, importance INT, caseStatus INT);
INSERT INTO Article VALUES
 (1, '水电改造的五个要点', '水电是隐蔽工程', '<p>水电是隐蔽工程，开槽要横平竖直，强弱电分开走线。</p>', 1, 'Article/1.jpg', 35, '2024-06-01 09:00:00', 0, '2024-06-01 09:00:00', 201, 201, 2, NULL, '水电', TRUE, 0, 0),
 (2, '瓷砖怎么选', '看吸水率和平整度', '<p>选瓷砖看吸水率、平整度和釉面硬度，厨卫用防滑砖。</p>', 1, 'Article/2.jpg', 22, '2024-06-15 09:00:00', 0, '2024-06-15 09:00:00', 201, 201, 2, NULL, '材料', TRUE, 0, 0),
 (3, '新房入住前的通风', '甲醛释放需要时间', '<p>装修完成后保持通风三个月以上，甲醛检测合格再入住。</p>', 2, 'Article/3.jpg', 58, '2024-07-01 09:00:00', 0, '2024-07-01 09:00:00', 204, 204, 4, NULL, '入住', TRUE, 0, 0),
 (4, '地漏返味怎么办', '检查防臭芯', '<p>地漏返味多因防臭芯缺失或存水弯干涸，可更换防臭芯。</p>', 2, 'Article/1.jpg', 12, '2024-08-03 09:00:00', 0, '2024-08-03 09:00:00', 204, 204, 4, NULL, '维修', TRUE, 0, 0),
 (5, '公司浦东分公司开业', '欢迎到店', '<p>浦东分公司已开业，欢迎到店参观样板间。</p>', 3, 'Article/2.jpg', 9, '2024-08-20 09:00:00', 0, '2024-08-20 09:00:00', 201, 201, 1, NULL, '新闻', TRUE, 0, 0),
 (6, '内部草稿', '不对外', '<p>内部草稿</p>', 3, NULL, 0, NULL, 1, '2024-08-25 09:00:00', 201, 201, 1, NULL, NULL, FALSE, 0, 0);
-- What the home feed reads: the articles with their category.
CREATE VIEW ArticleNWork AS SELECT a.articleID, a.articleTitle, c.categoryName, a.articleContent, a.createDate, a.creatorID, a.hits, 1 AS isArticle,
 a.issueDate, a.lastModified, a.mediaFile, a.ownerID, a.tags FROM Article a LEFT JOIN ArticleCategory c ON c.categoryID = a.categoryID WHERE a.issueScope = 0;
CREATE TABLE Brochure (brochureID BIGINT PRIMARY KEY, brochureName VARCHAR, brochureImg VARCHAR, brochureUrl VARCHAR);
INSERT INTO Brochure VALUES (1, '公司宣传册', 'Brochure/1.png', '{ConnectionUrl}m/view/guide.html');
CREATE TABLE Campaign (campaignID BIGINT PRIMARY KEY, campaignName VARCHAR, mediaFile VARCHAR, campaignMobileUrl VARCHAR, status INT);
INSERT INTO Campaign VALUES (11, '夏季装修节', 'Campaign/1.png', '{ConnectionUrl}m/view/artcileDetails.html?id=5', 1),
 (12, '免费量房', 'Campaign/2.png', '{ConnectionUrl}m/view/deculator.html', 1),
 (13, '已结束活动', 'Campaign/1.png', '{ConnectionUrl}m/view/guide.html', -1);
-- The cost calculator's rates: estimate = baseFee + area * ratePerSqm (houseTypeID as in HouseType).
CREATE TABLE DeculatorRate (houseTypeID INT PRIMARY KEY, houseTypeName VARCHAR, baseFee DECIMAL(18, 2), ratePerSqm DECIMAL(18, 2));
INSERT INTO DeculatorRate VALUES (20, '一房一厅', 8000, 1200), (40, '两房两厅', 12000, 1300), (57, '三房两厅一卫', 15000, 1400),
 (160, '复式', 25000, 1600), (176, '别墅', 50000, 1800);

-- Issue 6: amendment 26001 passed by the project manager, the customer (user 100) notified as assistant by an unread notice to-do.
INSERT INTO ContractAmend VALUES (26001, 3001, 'BG2024-003', '2024-08-10 10:00:00', '卫生间增加置物架', NULL, NULL, 1, 76, '89.5', 200.00, 480.00, 0, 0, 680.00,
 104, 202, 202, '2024-08-10 10:00:00', '2024-08-11 09:00:00', NULL);
INSERT INTO WfCase VALUES (104, 26001, 'ContractAmend', 4, 3001, 202, '2024-08-10 10:00:00', '2024-08-11 09:00:00');
INSERT INTO WfToken (procID, caseID, routeCode, repeatIdx, asRoleName, activatorID, activateTime, importance, ownerID, isConsumed, consumedTime, ownerDeptID)
 VALUES (104, 26001, 'R4', 0, '项目经理', 202, '2024-08-10 10:00:00', 0, 202, TRUE, '2024-08-11 09:00:00', 3);
INSERT INTO WfTokenAssistant VALUES (104, 26001, 'R4', 0, 100, TRUE, '客户');
INSERT INTO MyTask (taskID, taskName, isPrivate, planStart, planFinish, importance, urgency, finished, isAllDay, recurrenceID, creatorID, createDate,
 ownerID, lastModified, contractID, contractName, suspended, isNotice) VALUES
 (26001, '【合同变更】BG2024-003 已通过', FALSE, '2024-08-11 09:00:00', '2024-08-14 09:00:00', 0, 0, FALSE, FALSE, 0, 202, '2024-08-11 09:00:00', 100,
  '2024-08-11 09:00:00', 3001, '示例花园8-1502施工合同', FALSE, TRUE);
INSERT INTO WfTodo VALUES (26001, 104, 26001, 'R4', 0, TRUE, 'A.03.042');

-- Issue 7: a .jpeg document of contract 3001 (PDFWebView shows only .pdf/.jpg/.png); contract 27001 (no project points at it;
-- tests set it as the current contract): a schedule with a group "10", a read-only acceptance, and an appraisal with no party praised yet.
INSERT INTO SchedulePlan VALUES (27001, '十阶段施工计划', '2024-05-06 10:00:00');
INSERT INTO SchedulePlanItem (contractID, itemIdx, itemCode, itemName, planStart, planFinish, actualStart, actualFinish) VALUES
 (27001, 1, '1', '开工准备', '2024-05-10 00:00:00', '2024-05-12 00:00:00', '2024-05-10 00:00:00', '2024-05-12 00:00:00'),
 (27001, 2, '2', '水电工程', '2024-05-13 00:00:00', '2024-06-05 00:00:00', '2024-05-13 00:00:00', NULL),
 (27001, 3, '10', '竣工验收', '2024-09-26 00:00:00', '2024-09-28 00:00:00', NULL, NULL),
 (27001, 4, '10.1', '竣工保洁', '2024-09-26 00:00:00', '2024-09-26 00:00:00', NULL, NULL);
INSERT INTO FinalAppraisal VALUES (27001, NULL, 100, 202, 3, 0, 0, TRUE, '2024-09-30 10:00:00', '2024-09-30 10:00:00');
INSERT INTO FinalAppraisalParty VALUES (27001, 202, '李经理', '项目经理', 0, NULL, FALSE, 0, 0, 0, 0, 0, FALSE, NULL);
INSERT INTO DocArchive VALUES (27001, 3001, '厨房效果图', 'DocArchive/3001/kitchen.jpeg', 201, '2024-06-20 10:00:00', 915);
INSERT INTO FinalAcceptance VALUES (27001, NULL, 100, 202, 3, '2024-09-28 10:00:00', '2024-09-30 10:00:00', '2024-09-27 18:00:00', '已交付。', '合格', NULL, NULL,
 FALSE, TRUE, '2024-09-28 10:00:00', '2024-09-30 10:00:00');
INSERT INTO FinalAcceptanceItem VALUES (27001, 1, '门窗五金', TRUE, '主卧门吸已换'), (27001, 2, '厨卫洁具', TRUE, NULL);
