window.FLJSBridge = window.FLJSBridge || {};
// cb names the page function that gets the answer
window.FLJSBridge.checkUpgrade = function (data, cb, cd) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'checkUpgrade', data: data || {}, cb: cb || '', cd: cd || ''}));
};
