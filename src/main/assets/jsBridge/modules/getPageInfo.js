window.FLJSBridge = window.FLJSBridge || {};
// the app asks for the page's info under a key; cb names the page function that gets the answer
window.FLJSBridge.getPageInfo = function (key, cb) {
    window.FLJSBridgeHandler.send(JSON.stringify({action: 'getPageInfo', data: {key: key, url: location.href, title: document.title, content: document.documentElement.outerHTML}, cb: cb || '', cd: key}));
};
